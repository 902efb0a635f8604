/*
 * Loads a book's detail and chapter list for the reader, saves reading progress, fetches the
 * reader ad settings and adds the book to the shelf, publishing results through LiveData. Each
 * operation runs in viewModelScope, with disk and network work on Dispatchers.IO. They share JSON
 * cache files in the app cache directory, keyed by book id: book_, catalogue_ and chapter_ files,
 * plus reader_ad.json. Server replies carry a token that jwtParse turns into JSON wrapped in
 * CommonData. book must be assigned first, and getDetail fills detail and chapters, which
 * saveProgress and addBookshelf then read.
 */
package com.valtelix.fruitreader.book.reader

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.ads.AdConfig
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonData
import com.valtelix.fruitreader.app.CommonSuccess
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.app.sp
import com.valtelix.fruitreader.app.writeTextWhole
import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.book.BookChapterDetail
import com.valtelix.fruitreader.book.BookDetail
import com.valtelix.fruitreader.book.BookMark
import com.valtelix.fruitreader.book.detail.BookCatalogue
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookReaderVM(application: Application): BaseVM(application) {

    /**
     * Posted only with a non-null config, so observers never receive null from getAdConfig.
     */
    val config = MutableLiveData<AdConfig>()

    /**
     * Book id used in every URL and cache file name; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var book: String
    val detail = MutableLiveData<BookDetail>()
    /**
     * First is the reader list: the BookDetail at index 0, then the catalogue chapters. Second is
     * the position to open.
     */
    val chapters = MutableLiveData<Pair<List<Any>,Int>>()
    /**
     * Index into chapters.first, so 0 means the detail page and n means catalogue chapter n-1.
     */
    var currentPosition = 0
    /**
     * Page within the current chapter, saved as chapter_page and reused by getDetail when no
     * reading history applies.
     */
    var currentChar = 0
    var readChapters = 0

    //获取书籍详情与章节列表，章节列表优先使用本地缓存，本地没有时使用远程结果
    fun getDetail(chapterId:String? = null) {
        viewModelScope.launch {
            // The network fetch always refreshes the catalogue cache, even when the local copy
            // wins below, so the next open sees the newer list.
            val remoteCatalogueTask = async(Dispatchers.IO) {
                val file = File(getApplication<App>().cacheDir,"catalogue_$book.json")
                if(!file.exists())
                    // Creates an empty file so the local task finds it; blank content is treated
                    // as no cache.
                    file.createNewFile()
                val url = "get-chapters/$book"
                val response = ApiClient.request(getApplication(),url,ApiClient.Method.GET)
                val decoded = response?.token?.let { t -> t.jwtParse() }

                val catalogue = if(!decoded.isNullOrEmpty()) Gson().fromJson<CommonData<BookCatalogue>>(decoded, object : TypeToken<CommonData<BookCatalogue>>(){}.type).data else null
                // Caches the chapters before convertToLocale and trimming, so the file holds the
                // server's text and the local task reapplies both on load.
                catalogue?.chapters?.let { Gson().toJson(it) }?.let { file.writeTextWhole(it) }
                catalogue?.chapters?.forEach { it.convertToLocale();it.title2 = it.title2?.trim() }

                catalogue?.chapters ?: listOf()
            }
            val localCatalogueTask = async(Dispatchers.IO) {
                val file = File(getApplication<App>().cacheDir,"catalogue_$book.json")
                // A missing or blank file gives null, which makes the await below fall back to the
                // remote result.
                val chapters = if(file.exists()) file.readText().takeIf { s -> s.isNotBlank() }?.let { json -> Gson().fromJson<List<BookChapter>>(json, object : TypeToken<List<BookChapter>>(){}.type) } else null
                chapters?.forEach { it.convertToLocale();it.title2 = it.title2?.trim() }
                chapters
            }
            val detailTask = async(Dispatchers.IO) {
                val file = File(getApplication<App>().cacheDir, "book_${book}.json")
                // A missing file is created empty and treated as absent, so the book is fetched
                // from the server.
                var bookDetail: BookDetail? = if(file.exists()) file.readText().takeIf { s -> s.isNotBlank() }?.let { json -> Gson().fromJson(json, BookDetail::class.java) } else {file.createNewFile();null}
                // Also refetches when the cached JSON parses but has no id.
                if(bookDetail == null || (bookDetail.id.isNullOrEmpty())) {
                    val prms = mutableMapOf<String, Any>()
                    prms["page"] = 1
                    prms["per_page"] = 1
                    prms["direction"] = "DESC"
                    val url = "get-one-book/$book"
                    val response = ApiClient.request(getApplication(), url, ApiClient.Method.GET,null,prms)
                    val decoded = response?.token?.let { t -> t.jwtParse() }//解析token
                    if(!decoded.isNullOrEmpty()) {
                        val bookinfo = Gson().fromJson<CommonData<BookDetail>>(decoded, object : TypeToken<CommonData<BookDetail>>(){}.type).data //转换book实体
                        bookDetail = bookinfo
                        if(bookinfo!=null) {
                            if(!file.exists())
                                file.createNewFile()
                            Gson().toJson(bookinfo).let { file.writeText(it) }
                            // Caches the last-read chapter under the same chapter file name that
                            // saveProgress requires, so progress can be saved for it before the
                            // chapter is opened again.
                            bookinfo.last_read_chapter?.let {
                                val f = File(getApplication<App>().cacheDir, "chapter_${book}_${it.id}.json")
                                if(!f.exists())
                                    f.createNewFile()
                                Gson().toJson(it).let { json -> f.writeText(json) }
                            }
                        }
                    }
                }
                bookDetail?.convertToLocale()
                bookDetail
            }
            remoteCatalogueTask.start()
            localCatalogueTask.start()
            detailTask.start()

            // Local chapters win whenever the file parses, even to an empty list; the remote task
            // is awaited only when the local one returns null.
            val catalogue = localCatalogueTask.await() ?: remoteCatalogueTask.await()
            val bookDetail = detailTask.await()

            bookDetail?.apply {
                // An explicit chapterId overrides the book's last_read_chapter.
                val sourceId = if(chapterId==null) this.last_read_chapter?.id else chapterId
                var index = catalogue.indexOfFirst { c -> c.id == sourceId }
                // Reading history sets the page only on a plain open; opening a given chapter
                // keeps currentChar.
                val chapterPage = if (chapterId.isNullOrEmpty() && this.readhistory != null) this.readhistory!!.chapter_page else currentChar
                // An unknown chapter with a saved page opens the first chapter instead of the
                // detail page.
                if (index < 0 && chapterPage > 0)
                    index = 0
                // Shifts by one because result puts the detail first. Example: catalogue [c0, c1,
                // c2] with last read c1 gives index 1, then 2, and result[2] is c1. If the chapter
                // is not found and the page is 0, index becomes 0 and the detail page opens.
                index++
                val result = listOf(this) + catalogue
                currentPosition =
                    if (index < result.size) index else 0
                currentChar = chapterPage
                detail.postValue(this)
                chapters.postValue(Pair(result, currentPosition))

                // Records this book as the most recently opened one in shared preferences.
                getApplication<Application>().sp().edit().putString("lately", book).apply()
            }
        }
    }

    //保存阅读记录，remote为true时同时上报到远程
    fun saveProgress(remote:Boolean = true) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                detail.value?.apply {
                    val list = chapters.value?.first ?: return@withContext
                    // Skips the save when getDetail has not posted a list yet or the position is
                    // out of range.
                    if(list.isEmpty() || currentPosition<0 || currentPosition>list.lastIndex) return@withContext
                    val item = list[currentPosition]
                    // Position 0 is the detail page and carries no chapter to record.
                    if(item is BookDetail) return@withContext
                    val c = item as BookChapter
                    val fd = File(getApplication<App>().cacheDir, "chapter_${book}_${c.id}.json")
                    if(!fd.exists())
                        // Progress is saved only for chapters whose detail is cached on disk,
                        // since number and title come from that file.
                        return@withContext
                    val chapterDetail = fd.takeIf { it.exists() }?.readText()?.takeIf { it.isNotEmpty() }?.let { json -> Gson().fromJson(json, BookChapterDetail::class.java) } ?: return@withContext
                    last_read_chapter = chapterDetail
                    if (readhistory == null) readhistory = BookMark()

                    readhistory?.chapter_id = chapterDetail.id
                    readhistory?.number = chapterDetail.number.toString()
                    readhistory?.chapter_page = currentChar
                    readhistory?.chapter_title = chapterDetail.title2

                    val f = File(getApplication<App>().cacheDir, "book_${book}.json")
                    if(!f.exists())
                        f.createNewFile()
                    // Rewrites the book cache so the next getDetail restores this chapter and page
                    // without a network call.
                    Gson().toJson(this).let { json -> f.writeText(json) }

                    if(remote) {
                        val prms = mutableMapOf<String, Any>()
                        prms["bid"] = book
                        prms["chapter_id"] = c.id!!
                        // A missing chapter number is sent as an empty string.
                        prms["number"] = c.number ?: ""
                        prms["chapter_page"] = currentChar
                        ApiClient.request(getApplication(), "advance", ApiClient.Method.POST, null, prms)
                    }
                }
            }
        }
    }

    //获取广告配置，本地缓存优先，本地没有时使用远程结果
    fun getAdConfig() {
        viewModelScope.launch {
            val file = File(getApplication<App>().cacheDir,"reader_ad.json")
            val localAdTask = async(Dispatchers.IO) {
                // An absent or blank cache gives null so the remote result is used.
                if(!file.exists()) return@async null
                val json = file.readText()
                if(json.isBlank()) return@async null
                Gson().fromJson(json,AdConfig::class.java)
            }
            val remoteAdTask = async(Dispatchers.IO) {
                // Runs even when the cache exists, so a fresh config replaces the file for the
                // next call.
                val response = ApiClient.request(getApplication(), "reading-con", ApiClient.Method.POST)
                val decoded = response?.token?.let { t -> t.jwtParse() }
                if(!decoded.isNullOrEmpty()) {
                    val adConfig = Gson().fromJson<CommonData<AdConfig?>>(
                        decoded,
                        object : TypeToken<CommonData<AdConfig>>() {}.type
                    ).data
                    if(adConfig != null) {
                        if(!file.exists()) file.createNewFile()
                        file.writeText(Gson().toJson(adConfig))
                    }
                    XLog.d("ad_configs - $decoded")
                    adConfig
                } else null
            }
            localAdTask.start()
            remoteAdTask.start()
            // Prefers the cached config; the remote one is used only when nothing is cached.
            val adConfig = localAdTask.await() ?: remoteAdTask.await()
            if(adConfig!=null) config.postValue(adConfig)
        }
    }

    fun addBookshelf(completion:()->Unit) {
        viewModelScope.launch {
            val task = async(Dispatchers.IO) {
                val url = "book-shelves/${book}"
                val response = ApiClient.request(getApplication(),url,ApiClient.Method.POST)
                val json = response?.token?.let { t -> t.jwtParse() }
                val status = Gson().fromJson<CommonData<CommonSuccess?>>(json,object : TypeToken<CommonData<CommonSuccess>>(){}.type)
                // A null or unparsable reply counts as failure.
                val success = status?.data?.success == true
                if(success) {
                    detail.value?.apply {
                        // Marks the book as shelved locally and rewrites book_<id>.json so the
                        // cache matches the server.
                        shelves = 1
                        withContext(Dispatchers.IO) {
                            val file = File(getApplication<App>().cacheDir,"book_${book}.json")
                            if(!file.exists()) file.createNewFile()
                            file.writeText(Gson().toJson(detail.value))
                        }
                    }
                }
                return@async success
            }
            task.start()
            task.await()
            // completion runs on the main thread after the request finishes, whether it succeeded
            // or not.
            withContext(Dispatchers.Main) {
                completion()
            }
        }
    }

    companion object {
        /**
         * HTML paragraph tags and line break characters, exposed as a read-only List type.
         */
        val PARAGRAPHS: List<String> = mutableListOf("<p>","</p>","\r","\n")
    }
}
