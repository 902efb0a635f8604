/*
 * Wraps a Pangle app open ad as an AdObjAdapter that is loaded first and shown later. load reuses
 * an ad already held, or otherwise starts a Pangle request with this object as the load listener.
 * onAdLoaded and onError store or clear appOpenAd and report through onLoaded or onLoadFail. show
 * works only after a successful load; it attaches this object as the interaction listener and
 * displays the ad. Dismissal clears the ad, so the next load fetches a new one.
 */
package com.valtelix.fruitreader.ads.network.pangle

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

class PangleAppOpenAdapter(config: AdAdapter.AdConfig, listener: AdAdapter.Listener) :
    AdObjAdapter(config, listener), PAGAppOpenAdLoadListener,
    PAGAppOpenAdInteractionListener {

    private var appOpenAd: PAGAppOpenAd? = null
    private val request = PAGAppOpenRequest()


    /**
     * Both the base state and a held ad object are required, so a load that has not called back
     * yet does not count as loaded.
     */
    override fun isLoad(): Boolean {
        return super.isLoad() && appOpenAd != null
    }

    override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)

        // If an ad is already held, it is reported again without a new network request.
        if (isLoad()) {
            onLoaded()
        } else {
            status = Status.LOADING
            PAGAppOpenAd.loadAd(config.placement, request, this)
        }
    }


    override fun show(activity: Activity) {
        super.show(activity)
        if (isLoad()) {
            // The interaction listener is attached only at show time, so shown, dismissed and
            // clicked events reach this adapter only for ads displayed through show.
            appOpenAd?.setAdInteractionListener(this)
            appOpenAd?.show(activity)
        } else {
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }


    override fun onAdLoaded(ad: PAGAppOpenAd) {
        appOpenAd = ad
        onLoaded()
    }

    override fun onError(code: Int, message: String) {
        appOpenAd = null
        onLoadFail(Error(message))
    }


    override fun onAdShowed() {
        listener.onAdShowed(this)
    }

    override fun onAdDismissed() {
        // Clearing the ad and resetting status makes isLoad false, so a dismissed ad cannot be
        // shown a second time.
        appOpenAd = null
        status = Status.NONE
        listener.onAdDismissed(this)
    }

    override fun onAdClicked() {
        listener.onAdClicked(this)
    }


}
