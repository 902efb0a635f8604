/*
 * Adapts the Pangle rewarded ad SDK to the app's AdObjAdapter. load() reuses the held
 * PAGRewardedAd or calls PAGRewardedAd.loadAd, which answers through onAdLoaded or onError on this
 * same object. show() sets this object as interaction listener, and the show, click, reward and
 * dismiss callbacks are passed on to the adapter's listener.
 */
package com.valtelix.fruitreader.ads.network.pangle

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

/**
 * Keeps at most one loaded rewarded ad. It is reused by load() until it is dismissed.
 */
class PangleRewardedAdapter(config: AdAdapter.AdConfig, listener: AdAdapter.Listener) :
    AdObjAdapter(config, listener), PAGRewardedAdLoadListener,
    PAGRewardedAdInteractionListener {

    private var rewardedAd: PAGRewardedAd? = null
    /**
     * Built once with no settings and passed unchanged to every loadAd call.
     */
    private val request = PAGRewardedRequest()


    override fun isLoad(): Boolean {
        // Both checks must pass: whatever super.isLoad() tests, and an ad object actually held.
        return super.isLoad() && rewardedAd != null
    }

    override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)

        // A cached ad answers the load at once, without a new request.
        if (isLoad()) {
            onLoaded()
        } else {
            // Set before the request, so status stays LOADING until onAdLoaded or onError answers.
            status = Status.LOADING
            PAGRewardedAd.loadAd(config.placement, request, this)
        }
    }


    override fun show(activity: Activity) {
        super.show(activity)
        if (isLoad()) {
            // Attached right before showing, so the shown ad reports its events to this adapter.
            rewardedAd?.setAdInteractionListener(this)
            rewardedAd?.show(activity)
        } else {
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }

    override fun onAdLoaded(ad: PAGRewardedAd) {
        rewardedAd = ad
        onLoaded()
    }

    override fun onError(code: Int, message: String?) {
        // Drops any earlier ad, so isLoad() is false after a failed load.
        rewardedAd = null
        onLoadFail(Error(message))
    }


    override fun onAdShowed() {
        listener.onAdShowed(this)
    }

    /**
     * Only a listener that is a RewardedListener hears of the reward; any other listener gets
     * nothing.
     */
    override fun onUserEarnedReward(item: PAGRewardItem) {
        (listener as? RewardedListener)?.onAdEarned(this)
    }

    override fun onAdDismissed() {
        // Clearing the ad and resetting status makes the next load() fetch a fresh ad.
        rewardedAd = null
        status = Status.NONE
        listener.onAdDismissed(this)
    }

    override fun onAdClicked() {
        listener.onAdClicked(this)
    }


}
