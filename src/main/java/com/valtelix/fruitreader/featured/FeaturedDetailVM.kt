/*
 * Builds the ordered rows shown for one featured article and posts comments on the book it links
 * to. get() fetches the article detail once through ApiClient and decodes the token from the
 * response as JSON, then caches the result in detail. It then assembles the rows on the IO
 * dispatcher and posts them to items. send() reads book_id from that cached detail, so it only
 * makes a request after get() has loaded an article that links a book. Otherwise it reports false
 * at once. item must be assigned before get() runs.
 */
package com.valtelix.fruitreader.featured

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.AdPlacement
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonData
import com.valtelix.fruitreader.app.CommonSuccess
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.reader.BookReaderVM
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FeaturedDetailVM(application: Application) : BaseVM(application) {

    /**
     * Its id is sent as article_id with !!, so a null id throws inside the background work.
     */
    lateinit var item: FeaturedItem

    /**
     * Observers receive the full row list that get() rebuilds on every call.
     */
    val items = MutableLiveData<List<FeaturedDetailEntity>>()

    fun get() {
        viewModelScope.launch {
            val job = async(Dispatchers.IO) {
                // Fetches only while nothing is cached, so later get() calls rebuild the rows from
                // the same detail without a request.
                if (null == detail) {
                    val response = ApiClient.request(
                        getApplication(),
                        "article-details",
                        ApiClient.Method.GET,
                        params = mapOf("article_id" to item.id!!)
                    )?.token?.jwtParse()
                    // A failed request, a missing token or an empty parse leaves detail null, and
                    // the posted list is then empty.
                    if (!response.isNullOrEmpty()) {
                        val data: CommonData<FeaturedDetail>? =
                            Gson().fromJson(response, (object : TypeToken<
                                    CommonData<FeaturedDetail>>() {}))
                        detail = data?.data
                    }
                }
                // Runs on every get(), including when detail came from the cache.
                detail?.convertToLocale()
                val list = ArrayList<FeaturedDetailEntity>()
                detail?.run {
                    list.add(
                        FeaturedDetailEntity(
                            FeaturedDetailEntity.Type.HEADER, FeaturedDetailHeader(
                                title,
                                author_avatar,
                                author_name,
                                add_time
                            )
                        )
                    )
                    if (!cover.isNullOrEmpty()) {
                        list.add(FeaturedDetailEntity(FeaturedDetailEntity.Type.IMAGE, cover))
                    }
                    // Ad placements come from a JSON file in the cache directory. A missing or
                    // blank file means no ads, and the body stays a single TEXT row.
                    val file = File((getApplication() as App).cacheDir, "featured_article_detail.json")
                    val adPlacements: List<AdPlacement>? = if (file.exists()) {
                        file.readText().let {
                            if (it.isNotBlank()) {
                                Gson().fromJson(
                                    it,
                                    (object : TypeToken<List<AdPlacement>>() {})
                                )
                            } else {
                                null
                            }
                        }
                    } else {
                        null
                    }
                    if (!adPlacements.isNullOrEmpty()) {
                        var paragraph = content
                        // Each separator in BookReaderVM.PARAGRAPHS becomes a newline, so
                        // splitting on '\n' yields one piece per paragraph.
                        BookReaderVM.PARAGRAPHS.forEach {
                            paragraph = paragraph?.replace(it, "\n")
                        }
                        val texts = paragraph?.split('\n') ?: listOf()
                        // Blank pieces are dropped, and each kept paragraph is prefixed with four
                        // tab characters.
                        val paragraphs = texts.map { it.trim() }.filter { it.isNotEmpty() }
                            .map {
                                FeaturedDetailEntity(
                                    FeaturedDetailEntity.Type.TEXT,
                                    "\t\t\t\t${it}"
                                )
                            }.toMutableList()
                        if (paragraphs.isNotEmpty()) {
                            // Insert the ad block in the middle of the article
                            val index = paragraphs.size / 2
                            // With 5 paragraphs the index is 2, so the ad row follows two
                            // paragraphs and precedes three. With 1 paragraph the index is 0 and
                            // the ad comes first. Placements whose getConfig() returns null are
                            // left out of the ad row.
                            paragraphs.add(
                                index,
                                FeaturedDetailEntity(
                                    FeaturedDetailEntity.Type.AD,
                                    adPlacements.mapNotNull { it.getConfig() }
                                )
                            )
                            list.addAll(paragraphs)
                        } else {
                            // When every piece is blank, the raw content is shown as one TEXT row
                            // and no ad row is added.
                            list.add(FeaturedDetailEntity(FeaturedDetailEntity.Type.TEXT, content))
                        }
                    } else {
                        list.add(FeaturedDetailEntity(FeaturedDetailEntity.Type.TEXT, content))
                    }
                    // The book card is built only when the article links a book id. Its summary is
                    // taken from description.
                    if (false == book_id.isNullOrEmpty()) {
                        val book = Book()
                        book.id = book_id
                        book.title = book_name
                        book.author = book_author_name
                        book.img = book_cover
                        book.content = description
                        list.add(FeaturedDetailEntity(FeaturedDetailEntity.Type.BOOK, book))
                    }
                    // description is added as its own TEXT row even when the book card above also
                    // carries it.
                    list.add(FeaturedDetailEntity(FeaturedDetailEntity.Type.TEXT, description))
                    if (false == online_user.isNullOrEmpty()) {
                        list.add(
                            FeaturedDetailEntity(
                                FeaturedDetailEntity.Type.FOOTER,
                                online_user
                            )
                        )
                    }
                    // This row carries a string resource id, not the text itself.
                    list.add(
                        FeaturedDetailEntity(
                            FeaturedDetailEntity.Type.SECTION,
                            R.string.featured_detail_comment_title
                        )
                    )
                    // Each comment becomes an ITEM row after the section row. A null comment list
                    // leaves only the section row.
                    comment?.map { FeaturedDetailEntity(FeaturedDetailEntity.Type.ITEM, it) }
                        ?.let { list.addAll(it) }
                }
                list
            }
            // await resumes on viewModelScope's main dispatcher, and postValue hands the list to
            // observers.
            val result = job.let { it.start();it }.await()
            items.postValue(result)
        }
    }

    /**
     * Written by get() and read by send() for the linked book id.
     */
    var detail: FeaturedDetail? = null

    /**
     * The comment is posted to the linked book, not the article. completion receives false when
     * there is no book id, when the request returns nothing or when the response lacks a success
     * flag.
     */
    fun send(comment: String, completion: (Boolean) -> Unit) {
        val book = detail?.book_id
        if (book.isNullOrEmpty()) {
            completion(false)
        } else {
            viewModelScope.launch {
                val job = async(Dispatchers.IO) {
                    val response = ApiClient.request(
                        getApplication(),
                        "book-comment/${book}",
                        ApiClient.Method.POST,
                        params = mapOf("content" to comment)
                    )?.token?.jwtParse()
                    if (!response.isNullOrEmpty()) {
                        val data: CommonData<CommonSuccess>? =
                            Gson().fromJson(response, (object : TypeToken<
                                    CommonData<CommonSuccess>>() {}))
                        // A missing data or success value counts as a failure.
                        data?.data?.success ?: false
                    } else {
                        false
                    }
                }
                val sent = job.let { it.start();it }.await()
                completion(sent)
            }
        }
    }

}
