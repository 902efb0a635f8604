/*
 * Fetches one page of books from the "book" endpoint to recommend alongside a given BookDetail and
 * publishes them through the books LiveData. Callers set detail, then call get(). The request runs
 * on the IO dispatcher, filters by the reader's sex and the book's tid when they are known, and
 * drops the book itself from the result.
 */
package com.valtelix.fruitreader.book.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonList
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.BookDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BookDetailRecommendVM(app: Application): BaseVM(app) {
    /**
     * Must be set before get(), because it is read inside the coroutine, where an unset value
     * throws.
     */
    lateinit var detail: BookDetail
    val books = MutableLiveData<List<Book>>()

    fun get() {
        // A loaded non-empty list blocks refetching, while an empty or failed result lets the next
        // call try again.
        if (books.value?.isNotEmpty() == true) return

        viewModelScope.launch {
            val bookList = async(Dispatchers.IO) {
                var list: List<Book> = listOf()
                val param: MutableMap<String, Any> = mutableMapOf("page" to 1, "per_page" to 10)
                var sex = User.current(getApplication())?.sex ?: UserSex.NONE
                if (sex != UserSex.NONE) {
                    param["sex"] = sex.value
                }
                detail.tid?.apply { param["tid"] = this }

                val response =
                    ApiClient.request(getApplication(), "book", ApiClient.Method.GET, params = param)
                // A null response, token or parse result, or an empty string, leaves the list
                // empty.
                response?.token?.jwtParse()?.apply {
                    if (isNotEmpty()) {
                        val bl = Gson().fromJson(
                            this,
                            object : TypeToken<CommonList<Book>>() {},
                        )
                        bl.data?.apply {
                            forEach { b ->
                                b.convertToLocale()
                            }
                            list = this
                        }
                    }
                }
                // Copied into a mutable list so the current book can be removed.
                list = ArrayList(list)
                // The book being shown is not recommended to itself
                list.removeAll { it.id == this@BookDetailRecommendVM.detail.id }
                list
            }
            bookList.start()
            books.postValue(bookList.await())
        }
    }
}
