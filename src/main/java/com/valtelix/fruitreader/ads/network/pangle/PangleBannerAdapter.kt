/*
 * Wraps a Pangle banner as an AdViewAdapter: the result is a View, published through adView, not
 * something shown by a call. Every load starts a new request for a fixed 320x50 banner. When the
 * ad arrives, the adapter stores it, attaches itself as the interaction listener and exposes the
 * banner view. Errors and dismissal clear both the ad and the view. Interaction callbacks are
 * forwarded to the shared listener.
 */
package com.valtelix.fruitreader.ads.network.pangle

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdViewAdapter

class PangleBannerAdapter(config: AdAdapter.AdConfig, listener: AdAdapter.Listener) :
    AdViewAdapter<View>(config, listener),
    PAGBannerAdLoadListener, PAGBannerAdInteractionListener {

    private var bannerAd: PAGBannerAd? = null
    /**
     * The request is created once with the 320x50 size and reused by every load.
     */
    private val request: PAGBannerRequest = PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50)

    override fun isLoad(): Boolean {
        return super.isLoad() && bannerAd != null
    }

    override fun load(context: Context, bundle: Bundle) {
        super.load(context, bundle)

        // Unlike the app open and interstitial adapters, load does not check for an ad already
        // held. Each call replaces the earlier banner when its callback arrives.
        status = Status.LOADING
        PAGBannerAd.loadAd(config.placement, request, this)
    }


    override fun onAdLoaded(ad: PAGBannerAd) {
        bannerAd = ad
        // The listener is attached at load time because the banner view is handed out through
        // adView and no show() here attaches it later.
        bannerAd?.setAdInteractionListener(this)
        // This could be null only if bannerAd were null, and it was just assigned from the
        // non-null ad.
        adView = bannerAd?.bannerView
        onLoaded()
    }

    /**
     * Both the ad and its view are cleared, so a failed reload leaves no view from the previous
     * banner.
     */
    override fun onError(code: Int, message: String) {
        bannerAd = null
        adView = null
        onLoadFail(Error(message))
    }


    override fun onAdShowed() {
        listener.onAdShowed(this)
    }

    /**
     * Dismissal removes the view reference as well, so the host must load again to get a new
     * banner.
     */
    override fun onAdDismissed() {
        bannerAd = null
        adView = null
        status = Status.NONE
        listener.onAdDismissed(this)
    }

    override fun onAdClicked() {
        listener.onAdClicked(this)
    }


}
