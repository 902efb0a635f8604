/*
 * Wraps an Audience Network rewarded video ad behind AdObjAdapter's load and show calls. load
 * reports onLoaded at once when a usable ad is already held. Otherwise it creates a
 * RewardedVideoAd and starts loading it with rewardListener. show plays the ad only while isLoad
 * holds, and otherwise reports a show failure. rewardListener turns SDK callbacks into adapter
 * events: closing, reward, click and load results.
 */
package com.valtelix.fruitreader.ads.network.facebook

import android.app.Activity
import android.os.Bundle
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.S2SRewardedVideoAdListener
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

class FacebookRewardedAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener
) : AdObjAdapter(config, listener) {
    private var rewardAd: RewardedVideoAd? = null

    override fun isLoad(): Boolean =
        super.isLoad() && rewardAd?.isAdLoaded == true && !rewardAd!!.isAdInvalidated

    override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)
        // A loaded, non-invalidated ad is reused, so no new request is made.
        if (isLoad()) {
            onLoaded()
        } else {
            status = AdAdapter.Status.LOADING
            rewardAd = RewardedVideoAd(activity, config.placement)
            rewardAd!!.loadAd(
                rewardAd!!.buildLoadAdConfig().withAdListener(rewardListener)
                    .build()
            )
        }
    }

    override fun show(activity: Activity) {
        super.show(activity)
        if (isLoad()) {
            rewardAd?.show()
            // Reported straight after show() is called, not from an SDK callback.
            listener.onAdShowed(this)
        } else {
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }

    private val rewardListener = object : S2SRewardedVideoAdListener {
        override fun onAdLoaded(ad: Ad) {
            onLoaded()
        }

        override fun onRewardedVideoClosed() {
            // Status returns to NONE when the video closes, before dismissal is reported.
            status = AdAdapter.Status.NONE
            listener.onAdDismissed(this@FacebookRewardedAdapter)
        }

        override fun onRewardServerFailed() {

        }

        override fun onRewardServerSuccess() {
            (listener as? AdAdapter.RewardedListener)?.onAdEarned(this@FacebookRewardedAdapter)
        }

        override fun onError(ad: Ad, error: AdError) {
            onLoadFail(Error(error.errorMessage))
        }

        override fun onAdClicked(ad: Ad) {
            listener.onAdClicked(this@FacebookRewardedAdapter)
        }

        override fun onLoggingImpression(ad: Ad) {

        }

        override fun onRewardedVideoCompleted() {

        }

    }
}
