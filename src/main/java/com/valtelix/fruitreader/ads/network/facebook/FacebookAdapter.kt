/*
 * Sets up the Facebook Audience Network SDK and acts as the factory for this network's ad
 * adapters. init starts SDK initialization only when the SDK is not yet initialized and tracks
 * progress in the inherited status. Each getX method builds a new Facebook adapter of the matching
 * format from the given config and listener. The nested config classes tag their settings with the
 * shared NETWORK_NAME.
 */
package com.valtelix.fruitreader.ads.network.facebook

import android.content.Context

import com.elvishew.xlog.XLog
import com.facebook.ads.AudienceNetworkAds
import com.valtelix.fruitreader.ads.ad.Ad
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.NetworkAdapter

/**
 * Facebook network adapter
 */
public class FacebookAdapter : NetworkAdapter() {
    /**
     * If the SDK is already initialized, status is left as it is. On failure the listener only
     * logs the message, so status stays INITIALIZING.
     */
    public override fun init(context: Context, config: NetworkAdapter.NetworkConfig) {
        // 检查是否已经初始化Facebook广告SDK
        if (!AudienceNetworkAds.isInitialized(context)) {
            status = NetworkAdapter.Status.INITIALIZING
            AudienceNetworkAds.buildInitSettings(context)
                .withInitListener { result: AudienceNetworkAds.InitResult ->
                    if (result.isSuccess) {
                        status = NetworkAdapter.Status.INITIALIZED
                        XLog.d("Facebook初始化成功")
                    } else {
                        XLog.d("Facebook初始化失败 - ${result.message}")
                    }
                }
                .initialize()
        }
    }

    /**
     * Each call returns a new adapter instance; none are cached here.
     */
    public override fun getInterstitial(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter =
        FacebookInterstitialAdapter(config, listener)

    public override fun getRewarded(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter =
        FacebookRewardedAdapter(config, listener)

    public override fun getRewardedInterstitial(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter =
        FacebookRewardedInterstitialAdapter(config, listener)

    public override fun getBanner(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter =
        FacebookBannerAdapter(config, listener)

    public override fun getNative(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter =
        FacebookNativeAdapter(config, listener)

    /**
     * The network name and the fully qualified class name of FacebookAdapter are fixed defaults.
     */
    public class NetworkConfig : NetworkAdapter.NetworkConfig() {
        public override var networkName: String = NETWORK_NAME

        public override var adapterClazz: String = FacebookAdapter::class.java.name
    }

    /**
     * Weight defaults to 0 and the network name is always the Facebook constant.
     */
    public class AdConfig(type: Ad.Type, placement: String, weight: Int = 0) :
        AdAdapter.AdConfig(type, placement, weight) {
        public override var networkName: String = NETWORK_NAME
    }

    public companion object {
        /**
         * Both nested config classes read this one value, so the two cannot disagree.
         */
        public const val NETWORK_NAME: String = "facebook"
    }
}
