/*
 * Wraps a Pangle native ad as an AdViewAdapter whose view is a PangleNativeView. load creates that
 * view first, using a custom layout when layoutId is set or the default template otherwise, and
 * then requests the ad. When the ad arrives, its data is bound into the view, and this adapter is
 * registered as the interaction listener. Errors and dismissal clear both the ad and the view.
 * Every load creates a new view and sends a new request.
 */
package com.valtelix.fruitreader.ads.network.pangle

import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdViewAdapter

class PangleNativeAdapter(config: AdAdapter.AdConfig, listener: AdAdapter.Listener) :
    AdViewAdapter<PangleNativeView>(config, listener), PAGNativeAdLoadListener,
    PAGNativeAdInteractionListener {

    private var nativeAd: PAGNativeAd? = null
    private val request = PAGNativeRequest()

    override fun isLoad(): Boolean {
        return super.isLoad() && nativeAd != null
    }

    override fun load(context: Context, bundle: Bundle) {
        super.load(context, bundle)

        status = Status.LOADING
        // The view must exist before the request, because onAdLoaded binds into adView. If
        // layoutId is null, the default template constructor is used.
        adView = layoutId?.run { PangleNativeView(context, this) } ?: PangleNativeView(context)
        PAGNativeAd.loadAd(config.placement, request, this)
    }

    override fun onAdLoaded(ad: PAGNativeAd) {
        nativeAd = ad
        // Passing this adapter as the interaction listener sends the native ad's shown, clicked
        // and dismissed events back to the methods below.
        nativeAd?.run { adView?.setNativeAd(this, this@PangleNativeAdapter) }
        onLoaded()
    }

    override fun onError(code: Int, message: String?) {
        nativeAd = null
        // Dropping the view created in load means a failed load leaves no empty template behind
        // for the host to show.
        adView = null
        onLoadFail(Error(message))
    }


    override fun onAdShowed() {
        listener.onAdShowed(this)
    }

    override fun onAdDismissed() {
        nativeAd = null
        adView = null
        status = Status.NONE
        listener.onAdDismissed(this)
    }

    override fun onAdClicked() {
        listener.onAdClicked(this)
    }
}
