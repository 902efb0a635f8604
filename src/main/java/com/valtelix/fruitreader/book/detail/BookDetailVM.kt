/*
 * Loads and shows one book's details, and adds that book to the user's bookshelf. getDetail runs a
 * cache read and a server request side by side on the IO dispatcher, then posts the result to
 * detail. The server result is also written to a JSON file in the cache directory. addBookshelf
 * sends a POST, updates shelves in memory and in the same cache file, then calls back on the main
 * thread.
 */
package com.valtelix.fruitreader.book.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonData
import com.valtelix.fruitreader.app.CommonSuccess
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.BookDetail
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookDetailVM(app: Application) : BaseVM(app) {
    val detail: MutableLiveData<BookDetail> = MutableLiveData()
    /**
     * Must be assigned before getDetail or addBookshelf is called, because both methods read
     * book.id.
     */
    lateinit var book: Book

    /**
     * 读取书籍信息
     */
    fun getDetail() {
        viewModelScope.launch {
            // Same file name that addBookshelf rewrites, so both methods keep one cached copy per
            // book id.
            val bookCache = File((getApplication() as App).cacheDir, "book_${book.id}.json")

            val remoteTask = async(Dispatchers.IO) {
                var detail: BookDetail? = null
                val params: MutableMap<String, Any> = mutableMapOf()
                params["page"] = 1
                params["per_page"] = 1
                params["direction"] = "DESC"
                val req = ApiClient.request(getApplication(), "get-one-book/${book.id}", ApiClient.Method.GET, null, params)
                // A null response or token leaves json null, so nothing is parsed or cached and
                // the task yields null.
                val json = req?.token?.let { it.jwtParse() }
                if (!json.isNullOrEmpty()) {
                    val res = Gson().fromJson<CommonData<BookDetail>>(json, object : TypeToken<CommonData<BookDetail>?>() {}.type)
                    detail = res.data
                    if (detail != null) {
                        if (!bookCache.exists()) {
                            bookCache.createNewFile()
                        }
                        // Written before convertToLocale runs, so the file holds the server form
                        // and localTask converts it again after reading.
                        bookCache.writeText(Gson().toJson(detail))
                        val chapter = detail!!.last_read_chapter
                        if (chapter != null) {
                            // Keyed by both ids, for example book 7 with chapter 42 gives
                            // chapter_7_42.json.
                            val chapterCache = File((getApplication() as App).cacheDir, "chapter_${detail!!.id}_${chapter!!.id}.json")
                            if (!chapterCache.exists()) {
                                chapterCache.createNewFile()
                            }
                            chapterCache.writeText(Gson().toJson(chapter))
                        }
                        detail!!.convertToLocale()
                    }
                }
                detail
            }
            val localTask = async(Dispatchers.IO) {
                var detail: BookDetail? = null
                if (bookCache.exists()) {
                    val data = bookCache.readText()
                    // An empty or blank file is skipped, so localTask yields null and the remote
                    // result is used.
                    if (!data.isNullOrBlank()) {
                        detail = Gson().fromJson(data, BookDetail::class.java)
                    }
                }
                detail?.convertToLocale()
                detail
            }

            // The cached copy wins, and remoteTask is awaited only when localTask yields null.
            // remoteTask still finishes and refreshes the cache for later calls, since it belongs
            // to this launch.
            localTask.start()
            remoteTask.start()

            (localTask.await() ?: remoteTask.await())?.let { detail.postValue(it) }
        }
    }

    /**
     * 将当前投稿加入到书架中
     */
    fun addBookshelf(completion: () -> Unit) {
        viewModelScope.launch {
            val task = async(Dispatchers.IO) {
                var success = false
                val req = ApiClient.request(getApplication(), "book-shelves/${book.id!!}", ApiClient.Method.POST)
                val json = req?.token?.let { it.jwtParse() }
                // Gson returns null for a null json string, which leaves success false.
                val res = Gson().fromJson<CommonData<CommonSuccess>>(json, object : TypeToken<CommonData<CommonSuccess>>() {}.type)
                if (res != null) {
                    success = res.data?.success ?: false
                }
                success
            }
            task.start()
            val success = task.await()

            if (success) {
                book.shelves = 1
                // detail.value is read on the main thread of viewModelScope, so the shelf flag is
                // set on the object that is already shown.
                detail.value?.shelves = 1
                detail.value?.let {
                    async(Dispatchers.IO) {
                        val cache = File((getApplication() as App).cacheDir, "book_${it.id}.json")
                        if (!cache.exists()) {
                            cache.createNewFile()
                        }
                        cache.writeText(Gson().toJson(it))
                    }.start()
                }
            }
            // Runs whether or not the request succeeded, so callers must check the shelf state
            // themselves.
            withContext(Dispatchers.Main) {
                completion()
            }
        }
    }
}
