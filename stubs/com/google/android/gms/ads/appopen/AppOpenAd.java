// Stand-in for the Google Mobile Ads SDK, which can't be had here: an app-open ad shown as a
// full-screen "Ad" placeholder.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdMobStandIn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAd {

    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    /**
     * The context, ad unit id and request are ignored; every load gives either a fresh placeholder
     * or the shared no-fill error.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdMobStandIn.load(callback, AppOpenAd::new);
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

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
