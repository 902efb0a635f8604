/*
 * Loads and shows a full-screen interstitial through the mobile ads SDK and turns its callbacks
 * into the adapter listener's events. load either reports an ad it already holds or requests a new
 * one, storing it in interstitialAd on success. show attaches a full-screen callback and then
 * displays the ad. The held ad is single-use: a dismissal or a failed show clears it and resets
 * status to NONE, so load must run again before the next show.
 */
package com.valtelix.fruitreader.ads.network.admob

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

class AdMobInterstitialAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener
) : AdObjAdapter(config, listener) {
    private var interstitialAd: InterstitialAd? = null

    /**
     * Counts as loaded only when the base state agrees and an ad object is actually held, so a
     * cleared ad reads as not loaded whatever the status says.
     */
    override fun isLoad(): Boolean {
        return super.isLoad() && interstitialAd != null
    }

    override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)

        // An ad kept from an earlier load is reported again without a new request.
        if (isLoad()) {
            onLoaded()
        } else {
            status = Status.LOADING
            InterstitialAd.load(
                activity,
                config.placement,
                AdMobAdapter.request(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        onLoaded()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        interstitialAd = null
                        onLoadFail(Error(error.message))
                    }
                }
            )
        }
    }

    override fun show(activity: Activity) {
        super.show(activity)

        if (isLoad()) {
            // The callback is attached before show so that the first full-screen events reach the
            // listener.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    listener.onAdShowed(this@AdMobInterstitialAdapter)
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    super.onAdFailedToShowFullScreenContent(error)

                    interstitialAd = null
                    status = Status.NONE
                    listener.onAdShowFail(this@AdMobInterstitialAdapter, Error(error.message))
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    interstitialAd = null
                    status = Status.NONE
                    (listener as? RewardedListener)?.onAdEarned(this@AdMobInterstitialAdapter)
                    listener.onAdDismissed(this@AdMobInterstitialAdapter)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    listener.onAdClicked(this@AdMobInterstitialAdapter)
                }
            }

            interstitialAd?.show(activity)
        } else {
            // Showing without a held ad fails at once instead of waiting for a load.
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }
}
