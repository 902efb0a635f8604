/*
 * Sets up the Pangle SDK and creates one adapter per ad format for the ad system. init builds a
 * PAGConfig from the app id and debug flag, then calls PAGSdk.init. It sets status to INITIALIZING
 * before that call; the callback then moves it to INITIALIZED on success or back to NONE on
 * failure. The get* methods create a new Pangle adapter for the given config and listener on every
 * call. The nested AdConfig and NetworkConfig set the network name to "pangle" so that configs can
 * be matched to this network.
 */
package com.valtelix.fruitreader.ads.network.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.elvishew.xlog.XLog
import com.valtelix.fruitreader.ads.ad.Ad
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.NetworkAdapter

class PangleAdapter : NetworkAdapter() {

    companion object {
        const val NETWORK_NAME = "pangle"
    }


    override fun init(context: Context, config: NetworkAdapter.NetworkConfig) {
        // The base-typed config must be this file's NetworkConfig, or the cast throws
        // ClassCastException. After the cast, Kotlin smart-casts config, so appId and debug can be
        // read below.
        config as NetworkConfig
        val pangleConfig = PAGConfig.Builder()
            .appId(config.appId)
            .debugLog(config.debug)
        // This is set before PAGSdk.init, so callers see INITIALIZING until one of the two
        // callbacks runs.
        status = Status.INITIALIZING
        PAGSdk.init(context, pangleConfig.build(), object : PAGSdk.PAGInitCallback {
            override fun success() {
                status = Status.INITIALIZED
                XLog.d("Pangle初始化成功")
            }

            override fun fail(code: Int, message: String?) {
                // A failure puts status back to NONE, the same as never having initialized, not
                // into a separate error state.
                status = Status.NONE
                XLog.d("Pangle初始化失败 - $code - $message")
            }
        })
    }

    override fun getAppOpen(
        config: AdAdapter.AdConfig,
        listener: AdAdapter.Listener
    ): AdAdapter {
        return PangleAppOpenAdapter(config, listener)
    }

    override fun getInterstitial(
        config: AdAdapter.AdConfig,
        listener: AdAdapter.Listener
    ): AdAdapter {
        return PangleInterstitialAdapter(config, listener)
    }

    override fun getRewarded(
        config: AdAdapter.AdConfig,
        listener: AdAdapter.Listener
    ): AdAdapter {
        return PangleRewardedAdapter(config, listener)
    }

    override fun getBanner(
        config: AdAdapter.AdConfig,
        listener: AdAdapter.Listener
    ): AdAdapter {
        return PangleBannerAdapter(config, listener)
    }

    override fun getNative(
        config: AdAdapter.AdConfig,
        listener: AdAdapter.Listener
    ): AdAdapter {
        return PangleNativeAdapter(config, listener)
    }


    /**
     * Weight defaults to 0 when not given. The type, placement and weight are passed straight to
     * the base AdConfig.
     */
    class AdConfig(
        type: Ad.Type,
        placement: String,
        weight: Int = 0
    ) : AdAdapter.AdConfig(type, placement, weight) {
        override var networkName: String = NETWORK_NAME
    }

    class NetworkConfig(
        val appId: String
    ) : NetworkAdapter.NetworkConfig() {
        override var networkName: String = NETWORK_NAME
        var debug: Boolean = false
        /**
         * This holds the fully qualified name of PangleAdapter, taken from its Java class.
         */
        override var adapterClazz: String = PangleAdapter::class.java.name
    }
}
