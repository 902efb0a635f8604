/*
 * Keeps the current user's bookshelf as a paged list, fetched from the server and published
 * through the books LiveData. reloadData asks for page 1 and replaces the list, while loadMore
 * asks for the page after the stored pagination and appends to it. delete posts the chosen ids
 * and, on success, removes those books from the local list. Each method does its request and JSON
 * decoding on the IO dispatcher, then posts the result and calls its completion. currentPage is
 * written by both fetch methods, so loadMore depends on an earlier response to pick its next page.
 */
package com.valtelix.fruitreader.user.bookshelf

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonData
import com.valtelix.fruitreader.app.CommonList
import com.valtelix.fruitreader.app.CommonPagination
import com.valtelix.fruitreader.app.CommonSuccess
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.book.Book
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserBookshelfVM(app: Application): BaseVM(app) {
    companion object {
        const val GET = "book-shelves"
        const val DELETE = "book-delshelves"
    }

    /**
     * Pagination from the most recently decoded page. While it is null, loadMore requests page 1
     * and completions report no more rows.
     */
    private var currentPage: CommonPagination? = null

    val books = MutableLiveData<List<Book>>()

    /**
     * Sent as per_page by both fetch methods.
     */
    var pageCount = 10

    fun reloadData(completion: (Boolean) -> Unit) {
        viewModelScope.launch {
            val deferred = async(Dispatchers.IO) {
                val response = ApiClient.request(
                    getApplication(), GET, ApiClient.Method.GET, params = mapOf("page" to 1, "per_page" to pageCount)
                )

                // Decoding runs only when jwtParse returns a non-empty string. Otherwise the
                // result is an empty list.
                response?.token?.let { it.jwtParse() }?.takeIf { it.isNotEmpty() }?.let { text ->
                    Gson().fromJson<CommonList<Book>>(text, object : TypeToken<CommonList<Book>>() {}).let {
                        currentPage = it.pagination

                        it.data?.onEach { book ->
                            book.convertToLocale()
                            // Books are localized and their last-read chapter titles trimmed
                            // before they are published.
                            book.readhistory?.chapter_title = book.readhistory?.chapter_title?.trim()
                        } ?: listOf<Book>()
                    }
                } ?: listOf<Book>()
            }

            deferred.start()

            deferred.await().let {
                books.postValue(it)

                withContext(Dispatchers.Main) {
                    // Reports whether more rows remain. For example, 10 loaded of total_row 25
                    // gives true. With no pagination the total counts as 0, which gives false.
                    completion(it.size < (currentPage?.total_row ?: 0))
                }
            }
        }
    }

    fun loadMore(completion: (Boolean) -> Unit) {
        viewModelScope.launch {
            val deferred = async(Dispatchers.IO) {
                // For example, a stored current_page of 2 requests page 3.
                val page = currentPage?.current_page?.plus(1) ?: 1

                val response = ApiClient.request(
                    getApplication(), GET, ApiClient.Method.GET, params = mapOf("page" to page, "per_page" to pageCount)
                )

                response?.token?.let { it.jwtParse() }?.takeIf { it.isNotEmpty() }?.let { text ->
                    Gson().fromJson<CommonList<Book>>(text, object : TypeToken<CommonList<Book>>() {}).let {
                        currentPage = it.pagination

                        it.data?.onEach { book ->
                            book.convertToLocale()
                        } ?: listOf<Book>()
                    }
                } ?: listOf<Book>()
            }

            deferred.start()

            deferred.await().let {
                val oldData = books.value
                // When books has never been set, data is empty and the fetched page is not added.
                val data = oldData?.plus(it) ?: listOf<Book>()
                books.postValue(data)

                withContext(Dispatchers.Main) {
                    // Compares the combined list size, not just the new page, against the total.
                    completion(data.size < (currentPage?.total_row ?: 0))
                }
            }
        }
    }

    fun delete(items: Set<Book>, completion: () -> Unit) {
        viewModelScope.launch {
            val deferred = async(Dispatchers.IO) {
                var params = mutableMapOf<String, Any>()
                // For example, books with ids 3 and 7 are sent as "3,7".
                params["ids"] = items.map { it.id }.joinToString(separator = ",")

                val user = User.current(getApplication())
                if (user != null) {
                    // temp_uid is added only for a user whose login_type is null or empty.
                    if (user.login_type.isNullOrEmpty()) {
                        params["temp_uid"] = user.id
                    }
                }

                val response = ApiClient.request(
                    getApplication(), DELETE, ApiClient.Method.POST, params = params
                )

                // A copy of the current list is returned only when the decoded data reports
                // success. Any other outcome gives null.
                response?.token?.let { it.jwtParse() }.let { text ->
                    Gson().fromJson<CommonData<CommonSuccess>>(text, object : TypeToken<CommonData<CommonSuccess>>() {})?.data?.takeIf { it.success }?.let {
                        val oldData = books.value ?: listOf<Book>()
                        ArrayList(oldData)
                    }
                }
            }

            deferred.start()

            // Books are removed by equality with the selected set. On a null result the list stays
            // unchanged.
            deferred.await()?.let { newData ->
                newData.removeAll(items)
                books.postValue(newData)
            }

            // Runs whether or not the delete succeeded.
            completion()
        }
    }
}
