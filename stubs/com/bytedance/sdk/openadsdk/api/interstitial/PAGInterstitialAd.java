// Stand-in for the Pangle SDK, which can't be had here: an interstitial shown as a full-screen
// "Ad" placeholder.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleStandIn;

public final class PAGInterstitialAd {

    private PAGInterstitialAdInteractionListener listener;

    private PAGInterstitialAd() {
    }

    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PangleStandIn.load(listener, c -> new PAGInterstitialAd());
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // A tap only closes it; the Pangle SDK reports taps through onAdClicked.
        PangleStandIn.showFullScreen(activity, listener);
    }
}
