/*
 * Requests one native ad per load, binds it to a freshly built AdMobNativeView and reports SDK
 * events to the adapter listener. The loaded NativeAd is kept in nativeAd alongside the view. A
 * failed load or a closed ad destroys the ad and drops both references, so isLoad stays false
 * until the next load succeeds.
 */
package com.valtelix.fruitreader.ads.network.admob

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdViewAdapter

class AdMobNativeAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener
) : AdViewAdapter<AdMobNativeView>(config, listener) {

    private var nativeAd: NativeAd? = null

    override fun isLoad(): Boolean {
        return super.isLoad() && nativeAd != null
    }

    override fun load(context: Context, bundle: Bundle) {
        super.load(context, bundle)
        status = Status.LOADING

        // A new view is built on every load, from the base's layoutId when set or from the default
        // template otherwise.
        adView = layoutId?.let {
            AdMobNativeView(context, it)
        } ?: AdMobNativeView(context)

        val options = NativeAdOptions.Builder()
            .setMediaAspectRatio(1)
            .build()
        val adLoader = AdLoader.Builder(context, config.placement).forNativeAd {
            // An ad from an earlier load is released as this one takes its place.
            nativeAd?.destroy()
            nativeAd = it
            adView?.setNativeAd(it)
            onLoaded()
        }.withNativeAdOptions(options).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // The view is torn down first so that the ad it holds is destroyed before both
                // references are dropped.
                adView?.destroyNativeAd()
                adView = null
                nativeAd = null
                onLoadFail(Error(error.message))
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener.onAdShowed(this@AdMobNativeAdapter)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adView?.destroyNativeAd()
                adView = null
                nativeAd = null
                // Resetting to NONE, with nativeAd cleared, marks the adapter as needing a fresh
                // load.
                status = Status.NONE
                listener.onAdDismissed(this@AdMobNativeAdapter)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                listener.onAdClicked(this@AdMobNativeAdapter)
            }
        }).build()
        adLoader.loadAd(AdMobAdapter.request())
    }
}
