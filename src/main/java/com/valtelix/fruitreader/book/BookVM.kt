/*
 * Loads the book category tabs for the current user's sex and publishes them, always after a fixed
 * recommend tab. getTabs fetches from the network and reads a per-sex JSON cache file in parallel
 * on the IO dispatcher. A successful fetch rewrites the cache, which later reads then use.
 */
package com.valtelix.fruitreader.book

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonList
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.app.jwtParse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BookVM(app: Application) : BaseVM(app) {

    val defaultTabs: List<BookTabItem> =
        listOf(BookTabItem(BookTabItem.ID_RECOMMEND, app.getString(R.string.book_tab_recommend)))
    val tabs: MutableLiveData<List<BookTabItem>> = MutableLiveData()
    fun getTabs() {
        viewModelScope.launch {
            val sex = User.current(getApplication<Application>())?.sex ?: UserSex.NONE
            // The file name includes the sex, so each sex keeps its own cached tab list.
            val cache = File(getApplication<App>().cacheDir, "book_tabs_${sex}.json")
            // The fetch still runs when cached tabs are shown, so a fresh response refreshes the
            // cache for the next call.
            val remoteDeferred = async(Dispatchers.IO) { remoteTask(sex, cache) }
            val localDeferred = async(Dispatchers.IO) { localTask(cache) }
            remoteDeferred.start()
            localDeferred.start()
            // Cached tabs win; the network result is only awaited when there is no cache.
            tabs.postValue(defaultTabs + (localDeferred.await() ?: remoteDeferred.await()))
        }
    }

    private fun remoteTask(sex: UserSex, cache: File): List<BookTabItem> {
        val query: MutableMap<String, Any> = mutableMapOf()
        if (sex != UserSex.NONE) {
            query["sex"] = sex.value
        }
        // A null request result, token or parsed value gives an empty payload, which the next
        // check turns into an empty list.
        val payload: String =
            ApiClient.request(getApplication<Application>(), "book-cate", ApiClient.Method.GET, params = query)
                ?.token?.jwtParse() ?: ""

        if (payload.isEmpty()) return listOf()
        val list: List<BookTabItem>? =
            Gson().fromJson(payload, object : TypeToken<CommonList<BookTabItem>>() {}).data

        // Only non-empty lists are stored, so a failed or empty response keeps the previous cache;
        // items are saved before convertToLocale and converted again when read.
        if (list != null && list.isNotEmpty()) {
            if (!cache.exists()) cache.createNewFile()
            cache.writeText(Gson().toJson(list))
        }

        list?.forEach { it.convertToLocale() }
        return list ?: listOf()
    }

    private fun localTask(cache: File): List<BookTabItem>? {
        var tabs: List<BookTabItem>? = null
        if (cache.exists()) {
            val content = cache.readText()
            // A missing or blank file returns null, so getTabs waits for the remote result.
            if (content.isNotBlank())
                tabs = Gson().fromJson(
                    content,
                    object : TypeToken<List<BookTabItem>>() {})
        }

        tabs?.forEach { item -> item.convertToLocale() }
        return tabs
    }
}
