/*
 * Loads a paged list of books from the "book" endpoint into LiveData for a list screen, and gives
 * each row a background drawable so the list's ends are rounded. reloadData asks for page 1 and
 * replaces the list, while loadMore asks for the page after currentPage and appends to it. Both
 * send page, per_page 10, an optional sex filter and then every entry of args. Each decodes the
 * response token's parsed JSON into Books with Gson and stores its pagination in currentPage,
 * which loadMore relies on to advance. Each callback runs on the main thread with whether more
 * rows remain on the server.
 */
package com.valtelix.fruitreader.book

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookListVM constructor(app: Application): BaseVM(app) {

    /**
     * Taken from the latest decoded response; while it is null, loadMore requests page 1 again.
     */
    var currentPage: CommonPagination? = null
    val books = MutableLiveData<List<BookListEntity>>()

    /**
     * Only reloadData refreshes this from the current user, and loadMore reuses the cached value.
     */
    var sex = UserSex.NONE
        private set
    /**
     * Extra query parameters, merged after the defaults.
     */
    val args: MutableMap<String?, Any?> = mutableMapOf<String?, Any?>()

    fun reloadData(completion:(Boolean)->Unit) {
        viewModelScope.launch {
            val user = User.current(getApplication())
            this@BookListVM.sex = user?.sex ?: UserSex.NONE
            val list = async(Dispatchers.IO) {
                val options: MutableMap<String?, Any?> = mutableMapOf<String?, Any?>(
                    "page" to 1, "per_page" to 10).also {
                    if (this@BookListVM.sex != UserSex.NONE) it["sex"] = this@BookListVM.sex.value
                    // putAll runs last, so an args entry such as "page" or "sex" replaces the
                    // default value.
                    it.putAll(args)
                }
                val response = ApiClient.request(getApplication(), "book", ApiClient.Method.GET, params = options)

                val json = response?.token?.jwtParse()
                // A null or empty parsed token skips Gson and yields an empty list; a response
                // without data also yields an empty list.
                val objects = if (json.isNullOrEmpty().not()) {
                    Gson().fromJson<CommonList<Book>>(json, object : TypeToken<CommonList<Book>>() {}.type).apply {
                        this@BookListVM.currentPage = pagination
                    }.data?.onEach {
                        it.convertToLocale()
                    } ?: mutableListOf<Book>()
                } else {
                    mutableListOf<Book>()
                }

                ArrayList<BookListEntity>().also {
                    if (objects.isNotEmpty()) {
                        objects.map {
                            BookListEntity(BookListEntity.Type.Item, it, R.drawable.div_center)
                        }.also { items ->
                            it.addAll(items)
                            // Round the ends of the list
                            if (it.size == 1) {
                                // With one row, that row is both first and last, so it gets div
                                // instead of div_top or div_bottom.
                                it.last().bg = R.drawable.div
                            } else {
                                it.first().bg = R.drawable.div_top
                                it.last().bg = R.drawable.div_bottom
                            }
                        }
                    }
                }
            }.await()
            books.postValue(list)

            withContext(Dispatchers.Main) {
                // For example, with 10 rows loaded and total_row 25 this passes true; if
                // pagination or total_row is missing, the total is 0 and it passes false.
                completion.invoke(list.size < (currentPage?.total_row ?: 0))
            }
        }
    }

    fun loadMore(completion:(Boolean)->Unit) {
        viewModelScope.launch {
            val list = async(Dispatchers.IO) {
                ArrayList<BookListEntity>().also {
                    val options: MutableMap<String?, Any?> = mutableMapOf<String?, Any?>(
                        "page" to (currentPage?.current_page?.plus(1) ?: 1), "per_page" to 10).also {
                        if (sex != UserSex.NONE) it["sex"] = sex.value
                        it.putAll(args)
                    }
                    val response = ApiClient.request(getApplication(), "book", ApiClient.Method.GET, params = options)

                    val json = response?.token?.jwtParse()
                    val objects = if (json.isNullOrEmpty().not()) {
                        Gson().fromJson<CommonList<Book>>(json, object : TypeToken<CommonList<Book>>() {}.type).apply {
                            this@BookListVM.currentPage = pagination
                        }.data?.onEach {
                            it.convertToLocale()
                        } ?: mutableListOf<Book>()
                    } else {
                        mutableListOf<Book>()
                    }

                    // New rows all start as div_center because they continue the existing list
                    // rather than starting it.
                    objects.map {
                        BookListEntity(BookListEntity.Type.Item, it, R.drawable.div_center)
                    }.also { items ->
                        it.addAll(items)
                    }

                    // Only the new batch's last row is marked as the list's end; an empty page
                    // leaves nothing to mark.
                    it.lastOrNull()?.bg = R.drawable.div_bottom
                }
            }.await()

            // The previous last row no longer ends the list
            if (list.isNotEmpty()) {
                // Changes the existing entity in place, so its rounded bottom becomes a middle row
                // before the combined list is posted.
                books.value?.lastOrNull()?.bg = R.drawable.div_center
            }
            // Builds a new list, so observers receive the old rows followed by the new page as a
            // fresh instance.
            val addList = (books.value ?: emptyList()) + list
            books.postValue(addList)

            withContext(Dispatchers.Main) {
                // Compares the accumulated size, for example 20 held of 25 gives true.
                completion.invoke(addList.size < (currentPage?.total_row ?: 0))
            }
        }
    }
}
