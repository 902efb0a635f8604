/*
 * SearchVM feeds the search screen one LiveData list of SearchListEntity rows, built from saved
 * keywords and from books fetched from the "book" endpoint. reset builds the idle screen: saved
 * search records under a header, then a recommended-books header with the newest books. reloadData
 * saves the keyword, fetches page one and replaces the list, while loadMore fetches the page after
 * currentPage and appends to what books already holds. currentPage is shared state, so loadMore
 * depends on reloadData having run first for the same keyword. Each response token goes through
 * jwtParse and is parsed by Gson into a CommonList<Book>.
 */
package com.valtelix.fruitreader.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonList
import com.valtelix.fruitreader.app.CommonPagination
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.app.sp
import com.valtelix.fruitreader.book.Book
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchVM(application: Application): BaseVM(application) {
    companion object {
        /**
         * Page size sent as per_page on every request.
         */
        private const val PAGE_COUNT = 10
        /**
         * Preferences key for the saved keyword set; being a string set, it keeps no duplicates
         * and no order, so record rows come out in whatever order the set returns.
         */
        private const val KEY_RECORD = "search_record"
        private const val GET = "book"
    }
    val books = MutableLiveData<List<SearchListEntity>>()
    /**
     * Pagination from the last parsed keyword response, written inside IO coroutines and read by
     * loadMore to choose the next page and by both completions to compare against total_row.
     */
    private var currentPage: CommonPagination? = null

    fun reset() {
        viewModelScope.launch {
            // Null when nothing has been saved, which skips the whole record section below.
            val record = getApplication<Application>().sp().getStringSet(KEY_RECORD, null)?.let { set ->
                mutableListOf<SearchListEntity>().apply {
                    set.forEach {
                        add(SearchListEntity(SearchListEntity.Type.RECORD, it))
                    }
                }
            }
            // Recommended books are fetched on IO while the record rows are prepared on the
            // launching coroutine.
            val bookDataAsync = async(Dispatchers.IO) {
                var list = emptyList<Book>()
                // With no current user, or with UserSex.NONE, the request carries no sex filter.
                val sex = User.current(getApplication())?.sex ?: UserSex.NONE
                val params = mutableMapOf<String, Any>("orderby" to "add_time", "direction" to "desc", "page" to 1, "per_page" to PAGE_COUNT)
                if (sex != UserSex.NONE) {
                    params["sex"] = sex.value
                }
                val response = ApiClient.request(getApplication(), GET, ApiClient.Method.GET, params = params)
                // A null response, null token or empty parse result leaves list empty, so only the
                // recommend header is shown for this section.
                response?.token?.jwtParse()?.takeIf { it.isNotEmpty() }?.let { text ->
                    val res = Gson().fromJson<CommonList<Book>>(text, object : TypeToken<CommonList<Book>>(){})
                    list = res.data ?: emptyList()
                    list.forEach {
                        it.convertToLocale()
                    }
                }
                list
            }
            bookDataAsync.start()
            val uiList = mutableListOf<SearchListEntity>()
            // One row gets div, while several get div_top on the first and div_bottom on the last,
            // and middle rows keep their default background; for example, three records give top,
            // default, bottom.
            if (!record.isNullOrEmpty()) {
                if (record.size == 1) {
                    record.first().bg = R.drawable.div
                } else {
                    record.first().bg = R.drawable.div_top
                    record.last().bg = R.drawable.div_bottom
                }
                uiList.add(SearchListEntity(SearchListEntity.Type.HEADER, R.string.search_record_title))
                uiList.addAll(record)
            }

            val data = bookDataAsync.await()
            val bookList = mutableListOf<SearchListEntity>()
            data.forEach { book ->
                bookList.add(SearchListEntity(SearchListEntity.Type.ITEM, book))
            }
            if (bookList.isNotEmpty()) {
                if (bookList.size == 1) {
                    bookList.first().bg = R.drawable.div
                } else {
                    bookList.first().bg = R.drawable.div_top
                    bookList.last().bg = R.drawable.div_bottom
                }
            }
            // This header is added even when no books came back.
            uiList.add(SearchListEntity(SearchListEntity.Type.HEADER, R.string.search_recommend_title))
            uiList.addAll(bookList)

            books.postValue(uiList)
        }
    }

    fun reloadData(keyword: String, completion: (Boolean) -> Unit) {
        viewModelScope.launch {
            val dataAsync = async(Dispatchers.IO) {
                getApplication<Application>().sp().apply {
                    // The keyword goes into a fresh copy, not into the set returned by
                    // getStringSet.
                    val set = mutableSetOf<String>()
                    getStringSet(KEY_RECORD, null)?.let {
                        set.addAll(it)
                    }
                    if (!set.contains(keyword)) {
                        set.add(keyword)
                    }
                    edit().putStringSet(KEY_RECORD, set).apply()
                }
                var list = emptyList<Book>()
                // A new keyword starts without the last search's pages, even if its request fails.
                currentPage = null
                val params = mapOf("keyword" to keyword, "page" to 1, "per_page" to PAGE_COUNT)
                val response = ApiClient.request(getApplication(), GET, ApiClient.Method.GET, params = params)
                response?.token?.jwtParse()?.takeIf { it.isNotEmpty() }?.let { text ->
                    val res = Gson().fromJson<CommonList<Book>>(text, object : TypeToken<CommonList<Book>>(){})
                    // Only a successfully parsed response sets pagination; otherwise it stays null
                    // and completion reports false.
                    currentPage = res.pagination
                    list = res.data ?: emptyList()
                    list.forEach {
                        it.convertToLocale()
                    }
                }
                list
            }
            dataAsync.start()
            val data = dataAsync.await()
            val uiList = mutableListOf<SearchListEntity>()
            data.forEach { book ->
                uiList.add(SearchListEntity(SearchListEntity.Type.ITEM, book))
            }
            if (uiList.isNotEmpty()) {
                if (uiList.size == 1) {
                    uiList.first().bg = R.drawable.div
                } else {
                    uiList.first().bg = R.drawable.div_top
                    uiList.last().bg = R.drawable.div_bottom
                }
            }
            books.postValue(uiList)
            withContext(Dispatchers.Main) {
                // True when fewer rows were loaded than total_row; for example, 10 rows with
                // total_row 23 gives true, and null pagination counts as 0, giving false.
                completion(uiList.size < (currentPage?.total_row ?: 0))
            }
        }
    }

    fun loadMore(keyword: String, completion: (Boolean) -> Unit) {
        viewModelScope.launch {
            val dataAsync = async(Dispatchers.IO) {
                var list = emptyList<Book>()
                // Asks for current_page + 1; with no pagination yet it falls back to page 1.
                val params = mapOf("keyword" to keyword, "page" to (currentPage?.let { it.current_page + 1 } ?: 1), "per_page" to PAGE_COUNT)
                val response = ApiClient.request(getApplication(), GET, ApiClient.Method.GET, params = params)
                response?.token?.jwtParse()?.takeIf { it.isNotEmpty() }?.let { text ->
                    val res = Gson().fromJson<CommonList<Book>>(text, object : TypeToken<CommonList<Book>>(){})
                    // Each successful call replaces the pagination, so repeated calls advance one
                    // page at a time.
                    currentPage = res.pagination
                    list = res.data ?: emptyList()
                    list.forEach {
                        it.convertToLocale()
                    }
                }
                list
            }
            dataAsync.start()
            val data = dataAsync.await()
            val uiList = mutableListOf<SearchListEntity>()
            data.forEach { book ->
                uiList.add(SearchListEntity(SearchListEntity.Type.ITEM, book))
            }
            if (uiList.isNotEmpty()) {
                // The previous last row switches from div_bottom to div_center so only the new
                // last row carries the bottom edge; the other new rows keep their default
                // background.
                books.value?.lastOrNull()?.bg = R.drawable.div_center
                uiList.lastOrNull()?.bg = R.drawable.div_bottom
            }
            // Appends to the rows books currently holds; when books has no value, the result is an
            // empty list.
            val allList = books.value?.let {
                mutableListOf<SearchListEntity>().apply {
                    addAll(it)
                    addAll(uiList)
                }
            } ?: emptyList()
            books.postValue(allList)
            withContext(Dispatchers.Main) {
                // Compares every row shown, not just this page; for example, 20 rows with
                // total_row 23 gives true.
                completion(allList.size < (currentPage?.total_row ?: 0))
            }
        }
    }
}
