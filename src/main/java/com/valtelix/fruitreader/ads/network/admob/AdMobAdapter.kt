/*
 * Connects the AdMob SDK to the generic network layer. init starts MobileAds and marks the network
 * INITIALIZED when the SDK's callback runs. Each factory method returns the matching AdMob adapter
 * for a config. The nested config classes fix networkName to "admob", so equality among AdMob ad
 * configs comes down to placement.
 */
package com.valtelix.fruitreader.ads.network.admob

import android.content.Context
import android.os.Bundle
import com.elvishew.xlog.XLog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.valtelix.fruitreader.ads.ad.Ad
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.NetworkAdapter

class AdMobAdapter : NetworkAdapter() {

    companion object {

        const val NETWORK_NAME = "admob"

        /**
         * Builds the AdRequest used by the AdMob adapters and attaches the given extras to the
         * AdMob mediation adapter class.
         */
        fun request(extras: Bundle = Bundle()): AdRequest {
            val requestBuilder = AdRequest.Builder()
            requestBuilder.addNetworkExtrasBundle(
                com.google.ads.mediation.admob.AdMobAdapter::class.java,
                extras
            )
            return requestBuilder.build()
        }
    }


    override fun init(context: Context, config: NetworkAdapter.NetworkConfig) {
        // Status stays INITIALIZING until the SDK calls back, and that callback may come after
        // init has returned.
        status = Status.INITIALIZING
        MobileAds.initialize(context) { initStatus ->
            status = Status.INITIALIZED
            XLog.d("AdMob初始化完成")

            // Turns the per-adapter status objects into a map from adapter name to initialization
            // state for the log line.
            val adapterStatusMap = initStatus.adapterStatusMap
            val adapterMap: MutableMap<String, Any?> = mutableMapOf()
            for ((key, value) in adapterStatusMap) {
                adapterMap[key] = value.initializationState
            }

            XLog.d("AdMob适配器 - $adapterMap")
        }
    }

    override fun getNative(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter {
        return AdMobNativeAdapter(config, listener)
    }

    override fun getAppOpen(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter {
        return AdMobAppOpenAdapter(config, listener)
    }

    override fun getInterstitial(
        config: AdAdapter.AdConfig,
        listener: AdAdapter.Listener
    ): AdAdapter {
        return AdMobInterstitialAdapter(config, listener)
    }

    override fun getRewarded(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter {
        return AdMobRewardedAdapter(config, listener)
    }

    override fun getRewardedInterstitial(
        config: AdAdapter.AdConfig,
        listener: AdAdapter.Listener
    ): AdAdapter {
        return AdMobRewardedInterstitialAdapter(config, listener)
    }

    override fun getBanner(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter {
        return AdMobBannerAdapter(config, listener)
    }


    class NetworkConfig : NetworkAdapter.NetworkConfig() {

        override var networkName: String = NETWORK_NAME

        /**
         * Holds this class's fully qualified name, which NetworkConfig equality compares.
         */
        override var adapterClazz: String = AdMobAdapter::class.java.name
    }


    class AdConfig(type: Ad.Type, placement: String, weight: Int = 0) :
        AdAdapter.AdConfig(type, placement, weight) {

        override var networkName: String = NETWORK_NAME

    }

}
