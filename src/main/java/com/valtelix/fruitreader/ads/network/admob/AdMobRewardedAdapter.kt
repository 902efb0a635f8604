/*
 * Wraps a Google Mobile Ads rewarded ad in the AdObjAdapter contract. load either reuses the ad
 * held in rewardedAd or requests a new one, and show registers full-screen callbacks before
 * presenting it. rewardedAd and the inherited status are the shared state that isLoad checks.
 * Dismissal or a failed show clears the ad and resets status to NONE, so a shown ad is never
 * reused and the next load fetches a fresh one.
 */
package com.valtelix.fruitreader.ads.network.admob

import android.app.Activity
import android.os.Bundle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

/**
 * A wrapper class of [RewardedAd].
 */
public class AdMobRewardedAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener,
) : AdObjAdapter(config, listener) {
    /**
     * 广告对象
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * Both the inherited check and a held ad object must pass, so a cleared ad reads as not loaded
     * whatever the inherited state says.
     */
    public override fun isLoad(): Boolean {
        return super.isLoad() && rewardedAd != null
    }

    public override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)
        // An ad that is still held is reported as loaded again at once, with no network request.
        if (isLoad()) {
            onLoaded()
        } else {
            // LOADING is set before the asynchronous request; the result later comes back through
            // onLoaded or onLoadFail from one of the callbacks below.
            status = AdAdapter.Status.LOADING
            RewardedAd.load(activity,
                config.placement,
                AdMobAdapter.request(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        this@AdMobRewardedAdapter.rewardedAd = ad
                        onLoaded()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // Dropping any previous ad here makes isLoad false after a failed request.
                        this@AdMobRewardedAdapter.rewardedAd = null
                        onLoadFail(Error(error.message))
                    }
                })
        }
    }

    public override fun show(activity: Activity) {
        super.show(activity)
        if (isLoad()) {
            // The callback must be attached before show is called, otherwise the showed, dismissed
            // and clicked events would never reach the listener.
            rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    listener.onAdShowed(this@AdMobRewardedAdapter)
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    super.onAdFailedToShowFullScreenContent(error)
                    // A failed show also discards the ad, so the caller has to load again before
                    // retrying.
                    rewardedAd = null
                    status = AdAdapter.Status.NONE
                    listener.onAdShowFail(this@AdMobRewardedAdapter, Error(error.message))
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    rewardedAd = null
                    status = AdAdapter.Status.NONE
                    listener.onAdDismissed(this@AdMobRewardedAdapter)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    listener.onAdClicked(this@AdMobRewardedAdapter)
                }
            }
            // The reward is passed on only when the listener also implements RewardedListener; any
            // other listener never learns that a reward was earned.
            rewardedAd?.show(activity) {
                (listener as? AdAdapter.RewardedListener)?.onAdEarned(this@AdMobRewardedAdapter)
            }
        } else {
            // Calling show before a successful load reports a show failure straight away and
            // presents nothing.
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }
}
