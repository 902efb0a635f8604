/*
 * Wraps a Facebook Audience Network banner AdView in the AdViewAdapter contract. load creates the
 * view once with a 50-high banner size and then calls loadAd on the same view each time.
 * bannerListener turns the SDK callbacks into onLoaded, onLoadFail and click notifications. isLoad
 * requires that view to exist and not to be invalidated.
 */
package com.valtelix.fruitreader.ads.network.facebook

import android.content.Context
import android.os.Bundle

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdViewAdapter

/**
 * A wrapper class of [AdView].
 */
public class FacebookBannerAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener,
) : AdViewAdapter<AdView>(config, listener) {

    /**
     * onError is treated as a load failure whenever it arrives.
     */
    private val bannerListener = object : AdListener {
        override fun onAdLoaded(ad: Ad) {
            onLoaded()
        }

        override fun onError(ad: Ad, error: AdError) {
            onLoadFail(Error(error.errorMessage))
        }

        override fun onAdClicked(ad: Ad) {
            listener.onAdClicked(this@FacebookBannerAdapter)
        }

        override fun onLoggingImpression(ad: Ad) {

        }

    }

    /**
     * An invalidated view counts as not loaded, even though adView is still set.
     */
    public override fun isLoad(): Boolean {
        return super.isLoad()
                && adView != null
                && !adView!!.isAdInvalidated
    }

    /**
     * Unlike the interstitial wrapper, there is no isLoad shortcut here: every call issues a new
     * request.
     */
    public override fun load(context: Context, bundle: Bundle) {
        super.load(context, bundle)
        status = AdAdapter.Status.LOADING
        // The view is reused across loads, so the context passed to the first load stays the one
        // the view was built with.
        if (adView == null) {
            adView = AdView(context, config.placement, AdSize.BANNER_HEIGHT_50)
        }
        adView!!.loadAd(adView!!.buildLoadAdConfig()
            .withAdListener(bannerListener)
            .build())
    }
}
