/*
 * Wraps a Facebook Audience Network InterstitialAd in the AdObjAdapter contract. load builds a new
 * InterstitialAd with interstitialListener attached, unless the current one is still usable. That
 * listener drives everything that follows, both load results and the display, dismiss and click
 * events. show only calls show on the held ad, so the listener registered at load time is what
 * reports the outcome.
 */
package com.valtelix.fruitreader.ads.network.facebook

import android.app.Activity
import android.os.Bundle

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

/**
 * A wrapper class of [InterstitialAd].
 */
public class FacebookInterstitialAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener,
) : AdObjAdapter(config, listener) {
    /**
     * 广告对象
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * One listener instance is shared by every InterstitialAd this adapter creates.
     */
    private val interstitialListener = object : InterstitialAdListener {
        override fun onAdLoaded(ad: Ad) {
            onLoaded()
        }

        override fun onInterstitialDisplayed(ad: Ad) {
            listener.onAdShowed(this@FacebookInterstitialAdapter)
        }

        // A shown ad is invalidated, so status goes back to NONE and the next load requests a
        // new one.
        override fun onInterstitialDismissed(ad: Ad) {
            status = AdAdapter.Status.NONE
            listener.onAdDismissed(this@FacebookInterstitialAdapter)
        }

        // Any SDK error drops the ad and is reported as a load failure, including errors that
        // occur after loading.
        override fun onError(ad: Ad, error: AdError) {
            interstitialAd = null
            onLoadFail(Error(error.errorMessage))
        }

        override fun onAdClicked(ad: Ad) {
            listener.onAdClicked(this@FacebookInterstitialAdapter)
        }

        override fun onLoggingImpression(ad: Ad) {

        }
    }

    /**
     * Usable means loaded and not invalidated; a shown ad becomes invalidated and so fails this
     * check.
     */
    public override fun isLoad(): Boolean {
        return super.isLoad()
                && interstitialAd != null
                && interstitialAd!!.isAdLoaded
                && !interstitialAd!!.isAdInvalidated
    }

    public override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)
        if (isLoad()) {
            onLoaded()
        } else {
            status = AdAdapter.Status.LOADING
            // Any earlier ad object is replaced by a new one for this placement.
            interstitialAd = InterstitialAd(activity, config.placement)
            interstitialAd!!.loadAd(interstitialAd!!.buildLoadAdConfig()
                .withAdListener(interstitialListener)
                .build())
        }
    }

    public override fun show(activity: Activity) {
        super.show(activity)
        if (isLoad()) {
            // Success is not signalled here; onInterstitialDisplayed reports it through the
            // listener.
            interstitialAd?.show()
        } else {
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }
}
