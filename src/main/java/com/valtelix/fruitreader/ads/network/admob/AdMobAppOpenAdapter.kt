/*
 * Loads and shows an AdMob app open ad. load keeps the AppOpenAd it gets from the SDK and calls
 * onLoaded or onLoadFail, which update the status, retry time and listener in AdAdapter. show
 * registers a full-screen callback that forwards show, fail, click and dismiss events to the
 * listener. After a dismissal or a failed show, the stored ad is dropped, so load must run again
 * before the next show.
 */
package com.valtelix.fruitreader.ads.network.admob

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

class AdMobAppOpenAdapter constructor(config: AdConfig, listener: Listener) :
    AdObjAdapter(config, listener) {

    private var appOpenAd: AppOpenAd? = null

    /**
     * Needs both the LOADED status and a stored ad object.
     */
    override fun isLoad(): Boolean = super.isLoad() && appOpenAd != null


    override fun load(activity: Activity, bundle: Bundle) {
        super.load(activity, bundle)
        // If an ad is already loaded, the listener is told again and no new request is sent.
        if (isLoad()) {
            onLoaded()
        } else {
            // Set before the request; the SDK callbacks later move it to LOADED or NONE.
            status = Status.LOADING
            AppOpenAd.load(
                activity,
                config.placement,
                AdMobAdapter.request(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        appOpenAd = ad

                        onLoaded()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        // Drops any older ad so isLoad cannot report an ad that failed to reload.
                        appOpenAd = null

                        onLoadFail(Error(error.message))
                    }
                })
        }
    }

    override fun show(activity: Activity) {
        super.show(activity)
        if (isLoad()) {
            // The callback is set before show so the first events reach the listener.
            appOpenAd?.apply {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        listener.onAdShowed(this@AdMobAppOpenAdapter)
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        super.onAdFailedToShowFullScreenContent(error)
                        // Clearing the ad and status makes isLoad false until the next successful
                        // load.
                        appOpenAd = null
                        status = Status.NONE

                        listener.onAdShowFail(this@AdMobAppOpenAdapter, Error(error.message))
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        // Once dismissed, the same ad is not shown again; a new load is needed.
                        appOpenAd = null
                        status = Status.NONE

                        listener.onAdDismissed(this@AdMobAppOpenAdapter)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()

                        listener.onAdClicked(this@AdMobAppOpenAdapter)
                    }
                }
            }?.show(activity)
        } else {
            // With nothing loaded, the failure is reported at once and the SDK is not called.
            listener.onAdShowFail(this, Error("The ad is not load"))
        }
    }

}
