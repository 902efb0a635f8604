/*
 * Adapts a Google Mobile Ads rewarded interstitial to the AdObjAdapter contract, with the same
 * flow as the plain rewarded wrapper. load returns the cached ad through onLoaded or starts an
 * asynchronous request, storing the result in rewardedInterstitialAd. show installs a
 * FullScreenContentCallback and then presents the ad. On dismissal or a failed show the ad is
 * dropped and status returns to NONE, so each loaded ad is shown at most once.
 */
package com.valtelix.fruitreader.ads.network.admob

import android.app.Activity
import android.os.Bundle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

/**
 * A wrapper class of [RewardedInterstitialAd].
 */
public class AdMobRewardedInterstitialAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener,
) : AdObjAdapter(config, listener) {
    /**
     * 广告对象
     */
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * The answer is false whenever the ad field is null, for example after a load failure, a
     * dismissal or a show error.
     */
    public override fun isLoad(): Boolean {
        return super.isLoad() && rewardedInterstitialAd != null
    }

    public override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)
        // When a usable ad is already held, load only repeats the loaded notification and does not
        // request again.
        if (isLoad()) {
            onLoaded()
        } else {
            // Status becomes LOADING first; the callback object then finishes the load
            // asynchronously.
            status = AdAdapter.Status.LOADING
            RewardedInterstitialAd.load(
                activity,
                config.placement,
                AdMobAdapter.request(),
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        this@AdMobRewardedInterstitialAdapter.rewardedInterstitialAd = ad
                        onLoaded()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // The field is cleared on failure so a later isLoad cannot report a stale
                        // ad.
                        this@AdMobRewardedInterstitialAdapter.rewardedInterstitialAd = null
                        onLoadFail(Error(error.message))
                    }
                })
        }
    }

    public override fun show(activity: Activity) {
        super.show(activity)
        if (isLoad()) {
            // Callbacks are set on the held ad just before presenting, and each one forwards its
            // event to the listener with this adapter as the source.
            rewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    listener.onAdShowed(this@AdMobRewardedInterstitialAdapter)
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    super.onAdFailedToShowFullScreenContent(error)
                    // Clearing the ad and setting NONE lets the next load start a new request
                    // instead of returning the failed ad.
                    rewardedInterstitialAd = null
                    status = AdAdapter.Status.NONE
                    listener.onAdShowFail(this@AdMobRewardedInterstitialAdapter, Error(error.message))
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Once dismissed, the ad is released and status goes back to NONE, ready for a
                    // fresh load.
                    rewardedInterstitialAd = null
                    status = AdAdapter.Status.NONE
                    listener.onAdDismissed(this@AdMobRewardedInterstitialAdapter)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    listener.onAdClicked(this@AdMobRewardedInterstitialAdapter)
                }
            }
            // The reward lambda reaches onAdEarned only if the listener is a RewardedListener;
            // otherwise the reward is silently ignored.
            rewardedInterstitialAd?.show(activity) {
                (listener as? AdAdapter.RewardedListener)?.onAdEarned(this@AdMobRewardedInterstitialAdapter)
            }
        } else {
            // Without a loaded ad, the listener gets a show failure and nothing is displayed.
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }
}
