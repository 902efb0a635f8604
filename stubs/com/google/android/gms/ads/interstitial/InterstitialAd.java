// Stand-in for the Google Mobile Ads SDK, which can't be had here: an interstitial shown as a
// full-screen "Ad" placeholder.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdMobStandIn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAd {

    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    /**
     * The context, ad unit id and request are ignored; every load gives either a fresh placeholder
     * or the shared no-fill error.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdMobStandIn.load(callback, InterstitialAd::new);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        AdMobStandIn.showFullScreen(activity, fullScreenContentCallback, null);
    }
}
