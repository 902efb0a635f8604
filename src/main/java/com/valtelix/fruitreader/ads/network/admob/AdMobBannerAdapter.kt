package com.valtelix.fruitreader.ads.network.admob

import android.content.Context
import android.os.Bundle
import com.elvishew.xlog.XLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdViewAdapter

/**
 * Banner adapter that reuses one AdView across loads until a failed load drops it.
 */
class AdMobBannerAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener
) : AdViewAdapter<AdView>(config, listener) {
    override fun load(context: Context, bundle: Bundle) {
        super.load(context, bundle)

        val type = bundle.getInt("type")
        var width = bundle.getInt("width")
        // Bundle.getInt returns 0 for a missing key, so an absent or zero width falls back to
        // the screen's width in dp, which the adaptive sizes take.
        if (width == 0) {
            width = context.resources.displayMetrics.run { widthPixels / density }.toInt()
        }
        status = Status.LOADING
        // Unit id and size are set only when a new AdView is built, so a later load with another
        // type or width keeps the old size.
        if (adView == null) {
            adView = AdView(context)
            adView?.adUnitId = config.placement
            // Type 1 requests an inline banner, anything else an anchored one.
            if (type == 1) {
                adView?.adSize = AdSize.getPortraitInlineAdaptiveBannerAdSize(context, width)
            } else {
                adView?.adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, width)
            }
        }

        for (key in bundle.keySet()) {
            XLog.d("${javaClass.simpleName} bundle - $key, ${bundle.getString(key)}")
        }

        // Start loading the ad in the background.
        adView?.adListener = adListener
        adView?.loadAd(AdMobAdapter.request(bundle))
    }

    /** Forwards banner ad events to the adapter listener. */
    private val adListener = object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()

            // Stored as a string: "true", "false", or "null" when the view is already gone.
            bundle.putString("collapsible", adView?.isCollapsible.toString())
            onLoaded()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            // Dropping the view makes the next load build a fresh one.
            adView = null
            onLoadFail(Error(error.message))
        }

        override fun onAdOpened() {
            super.onAdOpened()
            listener.onAdShowed(this@AdMobBannerAdapter)
        }

        // The user is back from the ad's page; the banner is still shown and stays loaded.
        override fun onAdClosed() {
            super.onAdClosed()
            listener.onAdDismissed(this@AdMobBannerAdapter)
        }

        override fun onAdClicked() {
            super.onAdClicked()
            listener.onAdClicked(this@AdMobBannerAdapter)
        }
    }
}
