/*
 * Wraps a Pangle interstitial as an AdObjAdapter with the same load and show cycle as the app open
 * adapter. load reports a held ad at once, or else sets LOADING and requests one. The SDK
 * callbacks store or clear interstitialAd and call onLoaded or onLoadFail. show needs a prior
 * successful load; it attaches this object as the interaction listener before displaying the ad.
 * On dismissal the ad is released, status returns to NONE, and the listener is notified.
 */
package com.valtelix.fruitreader.ads.network.pangle

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

class PangleInterstitialAdapter(config: AdAdapter.AdConfig, listener: AdAdapter.Listener) :
    AdObjAdapter(config, listener), PAGInterstitialAdLoadListener,
    PAGInterstitialAdInteractionListener {

    private var interstitialAd: PAGInterstitialAd? = null
    private val request = PAGInterstitialRequest()


    override fun isLoad(): Boolean {
        // Both conditions are required, so an ad that is still loading counts as not loaded.
        return super.isLoad() && interstitialAd != null
    }

    override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)

        // An ad that is already held is reported again without a new network request.
        if (isLoad()) {
            onLoaded()
        } else {
            status = Status.LOADING
            PAGInterstitialAd.loadAd(config.placement, request, this)
        }
    }


    override fun show(activity: Activity) {
        super.show(activity)
        if (isLoad()) {
            interstitialAd?.setAdInteractionListener(this)
            interstitialAd?.show(activity)
        } else {
            // A show without a loaded ad is reported through onAdShowFail, not thrown.
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }

    /**
     * Here the SDK callback's ad parameter is nullable. If null is stored, onLoaded is still
     * called, but isLoad stays false.
     */
    override fun onAdLoaded(ad: PAGInterstitialAd?) {
        interstitialAd = ad
        onLoaded()
    }

    override fun onError(code: Int, message: String?) {
        interstitialAd = null
        onLoadFail(Error(message))
    }


    override fun onAdShowed() {
        listener.onAdShowed(this)
    }

    override fun onAdDismissed() {
        interstitialAd = null
        status = Status.NONE
        (listener as? RewardedListener)?.onAdEarned(this)
        listener.onAdDismissed(this)
    }

    override fun onAdClicked() {
        listener.onAdClicked(this)
    }


}
