/*
 * Same flow as the rewarded video adapter, but for an Audience Network RewardedInterstitialAd.
 * load reuses an ad that isLoad accepts, and otherwise creates a new one and loads it with
 * rewardedInterstitialListener. show calls the SDK's show only when isLoad holds, then reports
 * onAdShowed at once. A failed check gives onAdShowFail instead. The listener resets status to
 * NONE on close, sends server-confirmed rewards to a RewardedListener and passes on clicks. Load
 * errors reach onLoadFail as an Error carrying the SDK message.
 */
package com.valtelix.fruitreader.ads.network.facebook

import android.app.Activity
import android.os.Bundle
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedInterstitialAd
import com.facebook.ads.S2SRewardedInterstitialAdListener
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

class FacebookRewardedInterstitialAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener
) : AdObjAdapter(config, listener) {
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    override fun isLoad(): Boolean =
        super.isLoad() && rewardedInterstitialAd?.isAdLoaded == true && !rewardedInterstitialAd!!.isAdInvalidated

    override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)
        if (isLoad()) {
            onLoaded()
        } else {
            // Status becomes LOADING before the new ad object is created and its request starts.
            status = AdAdapter.Status.LOADING
            rewardedInterstitialAd = RewardedInterstitialAd(activity, config.placement)
            rewardedInterstitialAd!!.loadAd(
                rewardedInterstitialAd!!.buildLoadAdConfig().withAdListener(rewardedInterstitialListener)
                    .build()
            )
        }
    }

    override fun show(activity: Activity) {
        super.show(activity)
        if (isLoad()) {
            rewardedInterstitialAd?.show()
            listener.onAdShowed(this)
        } else {
            // Sent when the base check fails, the ad has not finished loading, or the SDK has
            // invalidated it.
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }

    private val rewardedInterstitialListener = object : S2SRewardedInterstitialAdListener {
        override fun onAdLoaded(ad: Ad) {
            onLoaded()
        }

        override fun onRewardedInterstitialClosed() {
            // Status is reset on close so the adapter no longer reports its previous state.
            status = AdAdapter.Status.NONE
            listener.onAdDismissed(this@FacebookRewardedInterstitialAdapter)
        }

        override fun onRewardServerFailed() {

        }

        override fun onRewardServerSuccess() {
            (listener as? AdAdapter.RewardedListener)?.onAdEarned(this@FacebookRewardedInterstitialAdapter)
        }

        override fun onError(ad: Ad, error: AdError) {
            onLoadFail(Error(error.errorMessage))
        }

        override fun onAdClicked(ad: Ad) {
            listener.onAdClicked(this@FacebookRewardedInterstitialAdapter)
        }

        override fun onLoggingImpression(ad: Ad) {

        }

        override fun onRewardedInterstitialCompleted() {

        }

    }
}
