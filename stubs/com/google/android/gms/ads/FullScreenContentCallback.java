// Stand-in for the Google Mobile Ads SDK, which can't be had here: full-screen ad events.
package com.google.android.gms.ads;

/**
 * Has no onAdImpression, which the SDK's FullScreenContentCallback offers.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }
}
