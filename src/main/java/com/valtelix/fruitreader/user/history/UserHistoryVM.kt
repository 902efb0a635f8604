/*
 * Fetches the book history from the users/book-history endpoint page by page and exposes the
 * accumulated books through LiveData. reloadData asks for page 1 and replaces the list, while
 * loadMore asks for the page after currentPage and appends to it. Both decode the response token
 * with jwtParse, parse the result with Gson into a CommonList of Book, and store its pagination in
 * currentPage. Each then reports on the main thread whether more rows remain. loadMore relies on
 * the pagination stored by the previous call to choose its next page.
 */
package com.valtelix.fruitreader.user.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonList
import com.valtelix.fruitreader.app.CommonPagination
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.book.Book
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserHistoryVM(app: Application) : BaseVM(app) {

    /**
     * Pagination from the latest non-empty response. loadMore reads it for the next page number,
     * and both completions read it for total_row.
     */
    var currentPage: CommonPagination? = null
    val books: MutableLiveData<List<Book>> = MutableLiveData()
    /**
     * Page size sent as per_page on every request.
     */
    var pageCount = 10

    fun reloadData(completion: (hasMore: Boolean) -> Unit) {
        viewModelScope.launch {
            var loadBooks = async(Dispatchers.IO) {
                val reponse = ApiClient.request(application, GET, ApiClient.Method.GET, null,
                        mapOf("page" to 1, "per_page" to pageCount))
                // The response payload is carried inside the JWT token
                var body = reponse?.token?.let { it.jwtParse() }
                // A missing response, a missing token or an empty parsed body yields an empty list
                // and leaves currentPage unchanged.
                if (body.isNullOrEmpty()) {
                    emptyList<Book>()
                } else {
                    val obj: CommonList<Book> = Gson().fromJson(body, object : TypeToken<CommonList<Book>>() {}.type)
                    currentPage = obj.pagination
                    obj.data?.onEach {
                        it.convertToLocale()
                        it.readhistory?.chapter_title = it.readhistory?.chapter_title?.trim()
                    } ?: emptyList()
                }
            }
            loadBooks.start()
            val booksResult = loadBooks.await()
            books.postValue(booksResult)
            withContext(Dispatchers.Main) {
                // Compares the books loaded with total_row: 10 books against a total_row of 25
                // gives true. With no pagination the total is 0, so the result is false.
                val currentTotalCount = currentPage?.total_row ?: 0
                completion.invoke(booksResult.size < currentTotalCount)
            }

        }
    }


    fun loadMore(completion: (Boolean) -> Unit) {
        viewModelScope.launch {
            var loadBooks = async(Dispatchers.IO) {
                // If current_page is 1, this requests page 2; if no pagination is stored, it
                // requests page 1.
                var page = currentPage?.current_page ?: 0
                val reponse = ApiClient.request(application, GET, ApiClient.Method.GET, null,
                        mapOf("page" to page + 1, "per_page" to pageCount))
                var body = reponse?.token?.let { it.jwtParse() }
                if (body.isNullOrEmpty()) {
                    emptyList<Book>()
                } else {
                    val obj: CommonList<Book> = Gson().fromJson(body, object : TypeToken<CommonList<Book>>() {}.type)
                    currentPage = obj.pagination
                    obj.data?.onEach {
                        it.convertToLocale()
                    } ?: emptyList()
                }
            }
            loadBooks.start()
            val booksResult = loadBooks.await()
            // Adds the new page after the books already held, so the list grows with each call,
            // and hasMore is judged on the combined size.
            val newListBooks = (books.value ?: emptyList()) + booksResult
            books.postValue(newListBooks)
            withContext(Dispatchers.Main) {
                val currentTotalCount = currentPage?.total_row ?: 0
                completion.invoke(newListBooks.size < currentTotalCount)
            }
        }
    }

    companion object {
        private const val GET = "users/book-history"
    }
}
