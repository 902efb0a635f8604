// Stand-in for the Google Mobile Ads SDK, which can't be had here: initialization and the ad
// inspector, reported on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {

    private MobileAds() {
    }

    /** No mediation adapters are present, so the status map is empty. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdMobStandIn.post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        AdMobStandIn.post(() -> listener.onAdInspectorClosed(
                new AdInspectorError("The ad inspector is not part of the stand-in.")));
    }
}
