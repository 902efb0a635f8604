/*
 * Drives the main screen's startup and its recent-book prompt, reporting results through two
 * LiveData fields. getInit counts launches in shared preferences. It then fetches the remote init
 * config on IO threads and caches parts of it as JSON files, while resolving a launch link from
 * the intent or from a deferred Facebook app link, and posts both results together. postDeepLink
 * reports a link carrying a book_id to the server, using the same launch counter. getLately loads
 * the last-read book from the cache, sets up the shared rewarded video ad and shows the book for a
 * limited time.
 */
package com.valtelix.fruitreader.main

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.facebook.applinks.AppLinkData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.ads.AdConfig
import com.valtelix.fruitreader.ads.AdPlacement
import com.valtelix.fruitreader.ads.AdsGlobal
import com.valtelix.fruitreader.ads.ad.VideoAd
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.CommonData
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.app.sp
import com.valtelix.fruitreader.app.uuid
import com.valtelix.fruitreader.book.BookDetail
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainVM(app: Application) : BaseVM(app) {
    /**
     * Receives one MainData per getInit call, pairing the parsed config (null when the response or
     * payload is missing or empty) with the launch link and its notification flag.
     */
    val init = MutableLiveData<MainData>()
    /**
     * Holds the last-read book for about 15 seconds after getLately, and null otherwise or when no
     * usable cache exists.
     */
    val lately = MutableLiveData<BookDetail>()

    fun getInit(activity: MainActivity) {
        viewModelScope.launch {
            // The counter is bumped before any network work, so it is 0 then 1 on install and 2 on
            // the next launch; postDeepLink treats any value up to 1 as a first launch.
            val count = activity.sp().getInt(KEY_INIT_COUNT, 0)
            activity.sp().edit().putInt(KEY_INIT_COUNT, count + 1).apply()
            val configTask = async(context = Dispatchers.IO) {
                var config: InitConfig? = null
                // The response token is decoded as a JWT; a null response, null token or empty
                // payload skips parsing and leaves config null.
                val data = ApiClient.request(application, "protocols", ApiClient.Method.GET)?.token?.jwtParse()
                if (!data.isNullOrEmpty()) {
                    XLog.d("init_config - $data")
                    val t = object : TypeToken<CommonData<InitConfig>>() {}
                    config = Gson().fromJson(data, t).data
                    // Each present section overwrites its own cache file, while an absent section
                    // leaves the file from an earlier launch untouched.
                    config?.open_ad?.let {
                        val file = File((application as App).cacheDir, "open_ad.json")
                        if (!file.exists()) file.createNewFile()
                        file.writeText(Gson().toJson(it))
                    }
                    config?.featured_article_index?.let {
                        val file = File((application as App).cacheDir, "featured_article_index.json")
                        if (!file.exists()) file.createNewFile()
                        file.writeText(Gson().toJson(it))
                    }
                    config?.featured_article_detail?.let {
                        val file = File((application as App).cacheDir, "featured_article_detail.json")
                        if (!file.exists()) file.createNewFile()
                        file.writeText(Gson().toJson(it))
                    }
                }
                config
            }
            val linkTask = async(context = Dispatchers.IO) {
                val notification = activity.intent.getBooleanExtra("notification", false)
                val uri = activity.intent.data
                // An intent link takes priority over the deferred link and keeps the intent's
                // notification extra.
                if (uri != null) uri to notification
                else {
                    // No link in the intent: ask Facebook for a deferred one, which never counts as a notification
                    val data = suspendCoroutine<Map<String, Uri?>> {
                        AppLinkData.fetchDeferredAppLinkData(activity, object : AppLinkData.CompletionHandler {
                            override fun onDeferredAppLinkDataFetched(data: AppLinkData?) {
                                XLog.d("facebook deep link - $data, uri - ${data?.targetUri}")
                                // The URI is wrapped in a map because it may be null; the
                                // coroutine resumes only when this callback runs, and until then
                                // neither linkTask nor init completes.
                                it.resume(mapOf("data" to data?.targetUri))
                            }
                        })
                    }
                    data["data"] to false
                }
            }
            configTask.start()
            linkTask.start()
            // Both tasks are already running, so awaiting config first does not delay the link
            // lookup; init is posted only after the FCM token request returns.
            val config = configTask.await()
            val pair = linkTask.await()
            ApiClient.postFCMToken(application)
            init.postValue(MainData(config, pair.first, pair.second))
        }
    }

    fun postDeepLink(uri: Uri, notification: Boolean) {
        viewModelScope.launch {
            // Links without a book_id query parameter send nothing.
            uri.getQueryParameter("book_id")?.let { book_id ->
                val task = async(context = Dispatchers.IO) {
                    ApiClient.request(application, "deep-link", ApiClient.Method.POST, params = mutableMapOf<String, Any?>().apply {
                        put("mac", application.uuid())
                        put("channel", "goread")
                        put("first_launch", application.sp().getInt(KEY_INIT_COUNT, 0) <= 1)
                        put("uri", uri.toString())
                        put("notification", notification)
                        put("book_id", book_id)
                    })
                }
                task.start()
                task.await()
            }
        }
    }

    fun getLately() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The cached book_<id>.json file for the id saved under "lately" is the only
                // source; no network call is made.
                val book_id = application.sp().getString("lately", null)
                if (book_id.isNullOrEmpty()) lately.postValue(null)
                else {
                    val file: File = File((application as App).cacheDir, "book_$book_id.json")
                    if (!file.exists()) lately.postValue(null)
                    else {
                        val json = file.readText()
                        if (json.isBlank()) lately.postValue(null)
                        else {
                            val book = Gson().fromJson(json, BookDetail::class.java)
                            book?.convertToLocale()
                            book?.readhistory?.chapter_title = book?.readhistory?.chapter_title?.trim()
                            val adFile = File((application as App).cacheDir, "reader_ad.json")
                            if (adFile.exists()) {
                                adFile.readText().apply {
                                    if (isNotBlank()) Gson().fromJson<AdConfig>(
                                        this,
                                        AdConfig::class.java
                                    )?.apply {
                                        // The ad is touched only when chapter_start_ad is present.
                                        // The VideoAd is created once and reused through
                                        // AdsGlobal, but its configs are replaced on each call,
                                        // from the debug placements when AdsGlobal.debug is set,
                                        // and entries whose getConfig returns null are dropped.
                                        chapter_start_ad?.let {
                                            // 视频广告
                                            if (AdsGlobal.rewardedAd == null) {
                                                AdsGlobal.rewardedAd = VideoAd()
                                                AdsGlobal.rewardedAd?.setTag("阅读器激励广告")
                                                AdsGlobal.rewardedAd?.debug = AdsGlobal.rewardedAdDebug
                                                AdsGlobal.rewardedAd?.failDelay = false
                                            }
                                            if (AdsGlobal.debug) AdsGlobal.rewardedAd?.setConfigs(
                                                AdPlacement.debugVideo().mapNotNull { ad -> ad.getConfig() })
                                            else AdsGlobal.rewardedAd?.setConfigs(
                                                it.mapNotNull { ad -> ad.getConfig() })
                                        }
                                    }
                                }
                            }
                            lately.postValue(book)
                            // The sleep holds this IO thread for 15 seconds before clearing
                            // lately, so observers see the book only for that window.
                            Thread.sleep(15000)
                            lately.postValue(null)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Preference key for the launch counter, written by getInit and read by postDeepLink.
         */
        const val KEY_INIT_COUNT = "app_init_count"
    }
}
