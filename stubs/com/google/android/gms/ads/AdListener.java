// Stand-in for the Google Mobile Ads SDK, which can't be had here: banner and native ad events.
package com.google.android.gms.ads;

/**
 * Has no onAdImpression, which the SDK's AdListener offers.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
