/*
 * Loads a paged feed of featured articles and publishes it as list entries for the screen, with an
 * ad entry added on the first page. Both loaders request a page on the IO dispatcher, unwrap the
 * response token with jwtParse, parse it as a paginated list and localize each article. They share
 * currentPage: each parsed response overwrites it, and loadMore builds the next page number from
 * it, so reloadData should run first. Each loader tells its callback, on the main thread, whether
 * fewer articles are held than the server's total_row.
 */
package com.valtelix.fruitreader.featured

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.ads.AdPlacement
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonList
import com.valtelix.fruitreader.app.CommonPagination
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.book.BookTabItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeaturedVM(application: Application): BaseVM(application) {

    companion object {
        private const val GET = "article-list"
    }

    lateinit var item: BookTabItem

    /**
     * Pagination from the last parsed response; it keeps its old value when a response gives no
     * JSON.
     */
    var currentPage: CommonPagination? = null

    val list: MutableLiveData<List<FeaturedEntity>> = MutableLiveData()

    /**
     * 请求第一页数据
     */
    fun reloadData(completion: (Boolean) -> Unit) {
        viewModelScope.launch {
            val task = async(Dispatchers.IO) {

                val response = ApiClient.request(getApplication(), GET, ApiClient.Method.GET, params = mapOf("page" to 1))
                val jwt = response?.token

                val json = jwt?.jwtParse();
                var resultList: List<FeaturedItem> = listOf()

                // A missing token or empty parse leaves resultList empty and currentPage
                // unchanged.
                if(!json.isNullOrEmpty()) {
                    val type = object : TypeToken<CommonList<FeaturedItem>>() {}
                    val data = Gson().fromJson<CommonList<FeaturedItem>>(json, type)

                    currentPage = data.pagination
                    val items = data.data
                    items?.forEach { it.convertToLocale() }
                    resultList = items ?: listOf()
                }


                val app = getApplication<App>()
                // Ad placements come only from this cached file; when the file is missing or
                // blank, config stays null and no ad entry is added.
                val cache = File(app.cacheDir, "featured_article_index.json")
                var config: List<AdPlacement>? = null
                if (cache.exists()) {
                    val json = cache.readText()
                    if (!json.isNullOrBlank()) {
                        val type = object : TypeToken<List<AdPlacement>>() {}
                        config = Gson().fromJson<List<AdPlacement>>(json, type)
                    }
                }

                val list: MutableList<FeaturedEntity> = mutableListOf()
                list.addAll(resultList.map { return@map FeaturedEntity(FeaturedEntity.Type.ITEM, it) })
                // The ad goes at index 2, the third position, and only when at least three
                // articles came back; for example, five articles give article, article, ad,
                // article, article. Placements whose getConfig() returns null are dropped.
                if(!config.isNullOrEmpty() && list.size >= 3) {
                    list.add(2, FeaturedEntity(FeaturedEntity.Type.AD, config.mapNotNull { it.getConfig() }))
                }

                return@async list
            }

            task.start()
            val list = task.await()

            this@FeaturedVM.list.postValue(list)

            withContext(Dispatchers.Main) {
                // Only articles count toward total_row; an inserted ad entry does not.
                val currentSize = list.count { it.type == FeaturedEntity.Type.ITEM }
                // With no pagination parsed, maxSize is 0, so canLoadMore is false.
                val maxSize = currentPage?.total_row ?: 0
                val canLoadMore = currentSize < maxSize
                completion(canLoadMore)
            }

        }
    }

    /**
     * 请求更多数据
     */
    fun loadMore(completion: (Boolean) -> Unit) {

        viewModelScope.launch {
            val task = async(Dispatchers.IO) {
                // The next page is current_page plus one, so after page 3 this requests page 4;
                // with no pagination, or a null current_page, it requests page 1.
                val pageNum = if (currentPage != null) (1 + (currentPage?.current_page ?: 0)) else 1
                val response = ApiClient.request(getApplication(), GET, ApiClient.Method.GET, params = mutableMapOf("page" to pageNum))
                val jwt = response?.token

                val json = jwt?.jwtParse();
                var resultList: List<FeaturedItem> = listOf()

                if(!json.isNullOrEmpty()) {
                    val type = object : TypeToken<CommonList<FeaturedItem>>() {}
                    val data = Gson().fromJson<CommonList<FeaturedItem>>(json, type)

                    currentPage = data.pagination
                    val items = data.data
                    items?.forEach { it.convertToLocale() }
                    resultList = items ?: listOf()
                }

                // Later pages add only article entries, so the list holds at most the one ad from
                // the first page.
                return@async resultList.map { return@map FeaturedEntity(FeaturedEntity.Type.ITEM, it) }
            }

            task.start()
            val list = task.await()
            // The new page is appended to the current list value; an unset value yields just this
            // page.
            val result = (this@FeaturedVM.list.value ?: listOf()) + list

            this@FeaturedVM.list.postValue(result)

            withContext(Dispatchers.Main) {
                // Only articles are counted against total_row; for example, 20 articles with a
                // total_row of 45 keep loading enabled.
                val currentSize = result.count { it.type == FeaturedEntity.Type.ITEM }
                val maxSize = currentPage?.total_row ?: 0
                val canLoadMore = currentSize < maxSize
                completion(canLoadMore)
            }
        }
    }

}
