/*
 * Builds the chapter list for a book's catalogue screen and publishes it through items. get()
 * first posts two header rows: an intro label and the book's content text. It then runs two IO
 * tasks side by side. One fetches chapters from the server and rewrites a per-book JSON cache
 * file; the other reads that cache file. The cached list wins when it has any chapters, otherwise
 * the network list is posted, and detail must be assigned before get() because both tasks read its
 * id and content.
 */
package com.valtelix.fruitreader.book.detail

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonData
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.app.writeTextWhole
import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.book.BookDetail
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BookDetailCatalogueVM(app: Application) : BaseVM(app) {

    /**
     * When non-empty, rows 0 and 1 are the intro label and the content text, followed by one row
     * per chapter.
     */
    val items = MutableLiveData<List<BookDetailCatalogueItem>>()

    /**
     * Must be set before get(); reading it uninitialized throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detail: BookDetail

    fun get() {
        // Loads only once: after a non-empty list has reached items, even the header-only one,
        // later calls do nothing.
        if (items.value.isNullOrEmpty()) {
            viewModelScope.launch {
                val base = arrayListOf<BookDetailCatalogueItem>()
                val intro = (getApplication() as App).getString(R.string.book_detail_intro)
                base.add(0, BookDetailCatalogueItem(intro))
                base.add(
                    1,
                    BookDetailCatalogueItem((detail.content ?: ""), null, Color.parseColor("#616266"), 10)
                )
                // Shows the header straight away so the screen is not blank while chapters load;
                // the final result below replaces this list.
                items.postValue(base)
                val remoteCatalogueTask = async(Dispatchers.IO) {
                    // Shadows the items LiveData, so inside this task items is a plain local list.
                    val items = arrayListOf<BookDetailCatalogueItem>()
                    val file = File((getApplication() as App).cacheDir, "catalogue_${detail.id}.json")
                    // Creating an empty file here means the cache task running alongside may find
                    // an empty file; its isNotBlank check treats that as no cache.
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    val body = ApiClient.request(
                        getApplication(),
                        "get-chapters/${detail.id}",
                        ApiClient.Method.GET
                    )
                    // The response token carries the JSON payload; a null body or token leaves
                    // json null, and the task then returns an empty list.
                    val json: String? = body?.token?.let { it.jwtParse() }
                    if (!json.isNullOrEmpty()) {
                        val obj: CommonData<BookCatalogue> =
                            Gson().fromJson(json, object : TypeToken<CommonData<BookCatalogue>>() {}.type)
                        obj.data?.chapters?.let { its ->
                            val cache = Gson().toJson(its)
                            // Moved in whole, so the cache task never reads a half-written file.
                            file.writeTextWhole(cache)
                            its.forEach {
                                it.convertToLocale()
                                val item = BookDetailCatalogueItem((it.title2?.trim() ?: ""), it)
                                items.add(item)
                            }
                        }
                    }
                    // Header rows are added only when chapters exist, so a failed or empty fetch
                    // returns an empty list rather than a header-only one; for example, 3 chapters
                    // give 5 rows.
                    if (items.isNotEmpty()) {
                        val head = (getApplication() as App).getString(R.string.book_detail_intro)
                        items.add(0, BookDetailCatalogueItem(head))
                        items.add(
                            1,
                            BookDetailCatalogueItem(
                                (detail.content ?: ""),
                                null,
                                Color.parseColor("#616266"),
                                10
                            )
                        )
                    }
                    return@async items
                }
                val localCatalogueTask = async(Dispatchers.IO) {
                    val items = arrayListOf<BookDetailCatalogueItem>()
                    val file = File((getApplication() as App).cacheDir, "catalogue_${detail.id}.json")
                    if (file.exists()) {
                        val json = file.readText()
                        // A missing file, an empty file just created by the remote task, or blank
                        // text all fall through to null.
                        if (json.isNotBlank()) {
                            val obj: List<BookChapter> =
                                Gson().fromJson(json, object : TypeToken<List<BookChapter>>() {}.type)
                            obj.forEach {
                                it.convertToLocale()
                                val item = BookDetailCatalogueItem((it.title2 ?: ""), it)
                                items.add(item)
                            }
                        }
                    }
                    // Returning null rather than an empty list is what lets the elvis operator
                    // below fall back to the remote task.
                    return@async if (items.isNotEmpty()) {
                        val head = (getApplication() as App).getString(R.string.book_detail_intro)
                        items.add(0, BookDetailCatalogueItem(head))
                        items.add(
                            1,
                            BookDetailCatalogueItem(
                                (detail.content ?: ""),
                                null,
                                Color.parseColor("#616266"),
                                10
                            )
                        )
                        items
                    } else {
                        null
                    }
                }
                remoteCatalogueTask.start()
                localCatalogueTask.start()
                // Prefer the cached catalogue; fall back to the network result
                val result = localCatalogueTask.await() ?: remoteCatalogueTask.await()
                // If both tasks found nothing, this posts the remote task's empty list and
                // replaces the header placeholder. When the cache wins, the remote task is not
                // cancelled, so it still rewrites the cache file for the next load.
                items.postValue(result)
            }
        }
    }
}
