/*
 * Defines the shared behaviour of an ad slot backed by several network adapters. As an
 * AdAdapter.Listener, it logs adapter callbacks and forwards most of them to its AdListener.
 * setConfigs rebuilds the adapter list from placement configs: it reuses adapters whose placement
 * already exists and creates the rest through the networks registered in AdsManager.shared.
 * isLoaded and isLoading combine the status of all adapters. Only the load-success callback is
 * posted through the delayed Handler; the others reach the listener directly.
 */
package com.valtelix.fruitreader.ads.ad

import android.os.Bundle
import android.os.Handler
import com.elvishew.xlog.XLog
import com.valtelix.fruitreader.ads.AdsManager
import com.valtelix.fruitreader.ads.adapter.AdAdapter

interface Ad: AdAdapter.Listener {

    interface AdListener {
        /**
         * 点击广告
         */
        fun onAdClicked(ad: Ad, config: AdAdapter.AdConfig) {}
        /**
         * 加载广告成功
         */
        fun onAdLoaded(ad: Ad, config: AdAdapter.AdConfig) {}
        /**
         * 关闭广告
         */
        fun onAdDismissed(ad: Ad, config: AdAdapter.AdConfig) {}
        /**
         * 加载广告失败
         */
        fun onAdLoadFail(ad: Ad, config: AdAdapter.AdConfig, error: Throwable) {}
        /**
         * 展示广告成功
         */
        fun onAdShowed(ad: Ad, config: AdAdapter.AdConfig) {}
        /**
         * 展示广告失败
         */
        fun onAdShowFail(ad: Ad, config: AdAdapter.AdConfig, error: Throwable) {}
    }

    interface AdRewardedListener: AdListener {
        /**
         * 广告奖励
         */
        fun onAdEarned(ad: Ad, config: AdAdapter.AdConfig) {}
    }

    /**
     * Each format carries a fixed integer value.
     */
    enum class Type(val value: Int) {
        REWARDED(1),
        REWARDED_INTERSTITIAL(2),
        INTERSTITIAL(3),
        APP_OPEN(4),
        BANNER(5),
        NATIVE(6),
    }

    var listener: AdListener?
    val bundle: Bundle
    var debug: Boolean
    val adapters: MutableList<AdAdapter>
    var failDelay: Boolean
    /**
     * 延时发回调
     */
    val delayed: Handler
    fun getTag(): String?

    fun setTag(tag: String)

    /**
     * 是否有加载的广告
     */
    fun isLoaded(): Boolean {
        // This is true if at least one adapter reports loaded, and false for an empty list.
        return adapters.any {
            it.isLoad()
        }
    }

    /**
     * 是否正在加载
     */
    fun isLoading(): Boolean {
        // This is true while any adapter is in the LOADING status.
        return adapters.any {
            it.status == AdAdapter.Status.LOADING
        }
    }

    override fun onAdLoaded(adapter: AdAdapter) {
        // Posting defers the listener call to the Handler's looper instead of calling it inside
        // the adapter callback.
        delayed.post {
            listener?.onAdLoaded(this, adapter.config)
        }
        XLog.d("加载广告成功 - ${adapter::class.java.simpleName}," +
                "${adapter.config.placement}")
    }

    override fun onAdClicked(adapter: AdAdapter) {
        listener?.onAdClicked(this, adapter.config)
    }

    override fun onAdDismissed(adapter: AdAdapter) {
        listener?.onAdDismissed(this, adapter.config)
        XLog.d("关闭广告 - ${adapter::class.java.simpleName}," +
                "${adapter.config.placement}")
    }

    /**
     * A single adapter's load failure is only logged; the listener is not called here.
     */
    override fun onAdLoadFail(adapter: AdAdapter, error: Throwable) {
        XLog.d("加载广告失败 - ${adapter::class.java.simpleName}," +
                "${adapter.config.placement}," +
                "${error.message}")
    }

    override fun onAdShowed(adapter: AdAdapter) {
        listener?.onAdShowed(this, adapter.config)
        XLog.d("展示广告成功 - ${adapter::class.java.simpleName}," +
                "${adapter.config.placement}")
    }

    override fun onAdShowFail(adapter: AdAdapter, error: Throwable) {
        listener?.onAdShowFail(this, adapter.config, error)
        XLog.d("展示广告失败 - ${adapter::class.java.simpleName}," +
                "${adapter.config.placement}," +
                "${error.message}")
    }

    /**
     * 设置配置
     */
    fun setConfigs(configs: List<AdAdapter.AdConfig>) {
        val adapters = mutableListOf<AdAdapter>()
        configs.forEach {
            // Matching by placement lets adapters that already exist, possibly already loaded,
            // survive a config refresh.
            val adapter = this.adapters.find { adapter ->
                adapter.config.placement == it.placement
            }
            if (adapter == null) {
                // A placement is dropped if its network is not registered in AdsManager or
                // getAdapter returns null.
                val networkAdapter = AdsManager.shared.networks[it.networkName]
                val _adapter = networkAdapter?.getAdapter(it, this)
                if (_adapter != null) {
                    adapters.add(_adapter)
                }
            }
            else {
                adapters.add(adapter)
            }
        }
        if (adapters.count() > 1) {
            // sortBy orders adapters by ascending weight and is stable; for example, weights 3, 1,
            // 2 become 1, 2, 3.
            adapters.sortBy { it.config.weight }
        }
        // The list is replaced in place, so adapters whose placement is not in the new configs are
        // discarded.
        this.adapters.clear()
        this.adapters.addAll(adapters)
    }
}
