/*
 * Loads a book tab's feed from the API and exposes it as one LiveData list. reloadData starts
 * parallel requests on IO threads: a banner, a top group, a recommend group and a newest group on
 * the recommend tab only, and on every tab the first page of the book list, filtered by the user's
 * sex when it is known. Each request that returns data stores its entities in a shared cache and
 * calls handle(), which rebuilds the whole list in a fixed order and posts it. loadMore then
 * fetches the next list page using the stored pagination and appends it to the current value. Both
 * report through a callback whether the server has more list items than are shown.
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
import java.util.concurrent.ConcurrentHashMap

class BookItemVM(app: Application): BaseVM(app) {

    companion object {
        /**
         * Endpoint path passed to ApiClient.request for every book query here; only the banner
         * uses "ads" instead.
         */
        const val GET = "book"

        /**
         * Cache slot keys. handle() reads them in a fixed order, so the order in which the
         * requests finish does not change the layout of the feed.
         */
        private const val KEY_BANNER = "banner"
        private const val KEY_TOP = "top"
        private const val KEY_RECOMMEND = "recommend"
        private const val KEY_NEW = "new"
        private const val KEY_LIST = "list"

        /**
         * per_page for the list's first page and for each loadMore page.
         */
        const val PAGE_COUNT = 10
    }

    /**
     * Must be assigned before reloadData or loadMore runs. Its id decides whether the four extra
     * sections load and whether the list is filtered by tid.
     */
    lateinit var item: BookTabItem
    val books: MutableLiveData<List<BookListEntity>> = MutableLiveData()
    /**
     * Holds the last non-empty result of each section, so handle() can rebuild the whole feed
     * whichever request finishes first. A section that comes back empty leaves its earlier entry
     * in place. The sections write it from several IO threads at once.
     */
    private val cache = ConcurrentHashMap<String, List<BookListEntity>>()
    /**
     * Set at the start of each reloadData from the current user. loadMore reuses it, so it changes
     * only on the next reload.
     */
    var sex = UserSex.NONE
        private set
    /**
     * Pagination of the last list page that parsed. Both reloadData and loadMore overwrite it only
     * when a response parses, and both completions compare against its total_row.
     */
    private var currentPage: CommonPagination? = null

    fun reloadData(completion: (hasMore: Boolean) -> Unit) {

        viewModelScope.launch {

            val user = User.current(application)
            sex = user?.sex ?: UserSex.NONE

            // Each extra section runs only on the recommend tab. On other tabs its Deferred is
            // null and the ?.start() below skips it.
            val banner = if (item.id == BookTabItem.ID_RECOMMEND) {
                async(Dispatchers.IO) {
                    val params = mutableMapOf(
                        "ad_id" to 1
                    )
                    // sex is added only when it is known; with NONE the request carries no sex
                    // filter.
                    if (sex != UserSex.NONE) {
                        params["sex"] = sex.value
                    }
                    // The response token goes through jwtParse and the resulting string is read by
                    // Gson. A missing response or an empty string yields null, and the section
                    // keeps whatever it cached before.
                    val result = ApiClient.request(application, "ads", ApiClient.Method.GET, params = params)?.token?.let { it.jwtParse() }
                    val list = if (!result.isNullOrEmpty()) {
                        // The anonymous TypeToken keeps the generic argument, so Gson builds
                        // BookBanner elements rather than plain maps.
                        val wrapper = Gson().fromJson<CommonList<BookBanner>>(result, object : TypeToken<CommonList<BookBanner>?>() {}.type)
                        wrapper.data
                    } else null

                    return@async if (!list.isNullOrEmpty()) {
                        val result = listOf(
                            BookListEntity(BookListEntity.Type.Banner, list, R.drawable.div)
                        )
                        // Stored and published at once rather than after all requests finish, so
                        // the feed fills in as each response lands.
                        cache[KEY_BANNER] = result
                        handle()
                        result
                    } else {
                        null
                    }
                }
            } else null

            val top = if (item.id == BookTabItem.ID_RECOMMEND) {
                async(Dispatchers.IO) {
                    val params = mutableMapOf(
                        "hot" to 2,
                        "page" to 1,
                        "per_page" to 5
                    )
                    if (sex != UserSex.NONE) {
                        params["sex"] = sex.value
                    }
                    val result = ApiClient.request(application, GET, ApiClient.Method.GET, params = params)?.token?.let { it.jwtParse() }
                    val list = if (!result.isNullOrEmpty()) {
                        // convertToLocale runs on every book before it is wrapped, both in each
                        // section and in loadMore.
                        Gson().fromJson<CommonList<Book>>(result, object : TypeToken<CommonList<Book>?>() {}.type).data?.apply {
                            forEach {
                                it.convertToLocale()
                            }
                        }
                    } else null

                    return@async if (!list.isNullOrEmpty()) {
                        val result = listOf(
                            BookListEntity(BookListEntity.Type.Group, BookGroup(
                                R.string.book_list_top,
                                R.drawable.div,
                                1,
                                4,
                                list.mapIndexed { index, it -> BookGroupItem(if (index == 0) R.layout.book_list_group_item1 else R.layout.book_list_group_item2, it) },
                                mapOf(
                                    "hot" to 2
                                )
                            ), R.drawable.div)
                        )
                        cache[KEY_TOP] = result
                        handle()
                        result
                    } else {
                        null
                    }
                }
            } else null

            val recommend = if (item.id == BookTabItem.ID_RECOMMEND) {
                async(Dispatchers.IO) {
                    val params = mutableMapOf(
                        "eic" to 2,
                        "page" to 1,
                        "per_page" to 8
                    )
                    if (sex != UserSex.NONE) {
                        params["sex"] = sex.value
                    }
                    val result = ApiClient.request(application, GET, ApiClient.Method.GET, params = params)?.token?.let { it.jwtParse() }
                    val list = if (!result.isNullOrEmpty()) {
                        Gson().fromJson<CommonList<Book>>(result, object : TypeToken<CommonList<Book>?>() {}.type).data?.apply {
                            forEach {
                                it.convertToLocale()
                            }
                        }
                    } else null

                    return@async if (!list.isNullOrEmpty()) {
                        val result = listOf(
                            BookListEntity(BookListEntity.Type.Group, BookGroup(
                                R.string.book_list_recommend,
                                R.drawable.div,
                                1,
                                4,
                                list.map { BookGroupItem(R.layout.book_list_group_item2, it) },
                                mapOf(
                                    "eic" to 2
                                )
                            ), R.drawable.div)
                        )
                        cache[KEY_RECOMMEND] = result
                        handle()
                        result
                    } else {
                        null
                    }
                }
            } else null

            val new = if (item.id == BookTabItem.ID_RECOMMEND) {
                async(Dispatchers.IO) {
                    val params = mutableMapOf(
                        "orderby" to "addtime",
                        "direction" to "desc",
                        "page" to 1,
                        "per_page" to 10
                    )
                    if (sex != UserSex.NONE) {
                        params["sex"] = sex.value
                    }
                    val result = ApiClient.request(application, GET, ApiClient.Method.GET, params = params)?.token?.let { it.jwtParse() }
                    val list = if (!result.isNullOrEmpty()) {
                        Gson().fromJson<CommonList<Book>>(result, object : TypeToken<CommonList<Book>?>() {}.type).data?.apply {
                            forEach {
                                it.convertToLocale()
                            }
                        }
                    } else null
                    return@async if (!list.isNullOrEmpty()) {
                        // The newest group uses its own background and the item3 layout, and its
                        // map repeats the orderby and direction of the request.
                        val result = listOf(
                            BookListEntity(BookListEntity.Type.Group, BookGroup(
                                R.string.book_list_new,
                                R.drawable.book_list_new_bg,
                                0,
                                1,
                                list.map { BookGroupItem(R.layout.book_list_group_item3, it) },
                                mapOf(
                                    "orderby" to "addtime",
                                    "direction" to "desc"
                                )
                            ), R.drawable.div)
                        )
                        cache[KEY_NEW] = result
                        handle()
                        result
                    } else {
                        null
                    }
                }
            } else null

            val list = async(Dispatchers.IO) {
                val params = mutableMapOf(
                    "page" to 1,
                    "per_page" to PAGE_COUNT
                )
                if (sex != UserSex.NONE) {
                    params["sex"] = sex.value
                }
                if (item.id != BookTabItem.ID_RECOMMEND) {
                    // Non-recommend tabs filter the list by their own id; the recommend tab asks
                    // for the unfiltered list.
                    params["tid"] = item.id
                }

                val result = ApiClient.request(application, GET, ApiClient.Method.GET, params = params)?.token?.let { it.jwtParse() }
                val list = if (!result.isNullOrEmpty()) {
                    Gson().fromJson<CommonList<Book>>(result, object : TypeToken<CommonList<Book>?>() {}.type).let {
                        // Written on this IO thread before the list is returned, so the completion
                        // below sees this page's pagination.
                        currentPage = it.pagination
                        it.data
                    }?.apply {
                        forEach {
                            it.convertToLocale()
                        }
                    }
                } else null

                return@async if (!list.isNullOrEmpty()) {
                    // Every item starts with div_center. A single item then gets div; otherwise
                    // the last gets div_bottom, so 3 items become center, center, bottom. handle()
                    // may still change the first.
                    val result = list.map { BookListEntity(BookListEntity.Type.Item, it, R.drawable.div_center) }.toMutableList()
                    if (result.size == 1) {
                        result.last().bg = R.drawable.div
                    } else {
                        result.last().bg = R.drawable.div_bottom
                    }
                    cache[KEY_LIST] = result
                    handle()
                    result
                } else null
            }

            banner?.start()
            top?.start()
            recommend?.start()
            new?.start()
            list.start()

            // Only the list is awaited. The other sections may still be loading and can post their
            // own rebuilds after completion runs. A failed list counts as zero items.
            val resultList = list.await() ?: emptyList()
            withContext(Dispatchers.Main) {
                // hasMore: with total_row 25 and 10 items this is true. With no pagination the
                // bound is 0, so it is false.
                completion(resultList.size < (currentPage?.total_row ?: 0))
            }
        }
    }

    /**
     * Builds the feed in a fixed order: banner, top, recommend, new, the "like" header, then the
     * list. postValue is used because this runs on IO threads. One build runs at a time, so the
     * last one posted holds every section cached before it.
     */
    @Synchronized
    private fun handle() {
        val result = mutableListOf<BookListEntity>()
        result.addAll(cache[KEY_BANNER] ?: emptyList())
        result.addAll(cache[KEY_TOP] ?: emptyList())
        result.addAll(cache[KEY_RECOMMEND] ?: emptyList())
        result.addAll(cache[KEY_NEW] ?: emptyList())
        val list = cache[KEY_LIST] ?: emptyList()
        // The header only appears when something sits above the list. It takes the top background,
        // so the list's first item goes back to div_center, which it had before the sections came.
        if (result.isNotEmpty() && list.isNotEmpty()) {
            result.add(BookListEntity(BookListEntity.Type.Section, R.string.book_list_like, R.drawable.div_top))
            if (list.size > 1) list.first().bg = R.drawable.div_center
        }
        // With nothing above it, the list alone takes the rounded ends: a single item keeps div,
        // otherwise the first becomes div_top and the last keeps div_bottom.
        if (result.isEmpty() && list.isNotEmpty()) {
            if (list.size == 1) {
                list.first().bg = R.drawable.div
            } else {
                list.first().bg = R.drawable.div_top
            }
        }
        result.addAll(list)
        books.postValue(result)
    }

    fun loadMore(completion: (hasMore: Boolean) -> Unit) {
        viewModelScope.launch {
            val list = async(Dispatchers.IO) {
                // Requests the page after the last one parsed. For example, current_page 2 asks
                // for page 3; with no pagination yet, page is 0 and page 1 is fetched.
                val page = currentPage?.current_page ?: 0
                val result = mutableListOf<BookListEntity>()
                val params = mutableMapOf(
                    "page" to page + 1,
                    "per_page" to PAGE_COUNT
                )
                if (sex != UserSex.NONE) {
                    params["sex"] = sex.value
                }
                if (item.id != BookTabItem.ID_RECOMMEND) {
                    params["tid"] = item.id
                }
                // A failed or empty response becomes an empty list, so nothing is appended and the
                // old last item keeps its bottom background.
                val list = ApiClient.request(application, GET, ApiClient.Method.GET, params = params)?.token?.let { it.jwtParse() }.let {
                    if (!it.isNullOrEmpty()) {
                        Gson().fromJson<CommonList<Book>>(it, object : TypeToken<CommonList<Book>?>() {}.type).let {
                            currentPage = it.pagination
                            it.data
                        }?.apply {
                            forEach {
                                it.convertToLocale()
                            }
                        }
                    } else null
                } ?: emptyList()

                result.addAll(list.map { BookListEntity(BookListEntity.Type.Item, it, R.drawable.div_center) })
                // The new last item closes the list with div_bottom; the items before it stay
                // div_center.
                result.lastOrNull()?.bg = R.drawable.div_bottom
                return@async result
            }

            list.start()

            if (list.await().isNotEmpty()) {
                // The previous last item loses div_bottom because the list now continues below it.
                // The bg is changed on the entity already held in the posted list.
                books.value?.lastOrNull()?.bg = R.drawable.div_center
            }

            // Appends to whatever the feed holds now, sections included. If books has no value
            // yet, only the new page is posted.
            val result = (books.value ?: emptyList()) + list.await()
            books.postValue(result)

            withContext(Dispatchers.Main) {
                // Only list items count toward total_row, not the sections and headers above them.
                completion(result.count { it.type == BookListEntity.Type.Item } < (currentPage?.total_row ?: 0))
            }
        }
    }
}
