// Stand-in for the Pangle SDK, which can't be had here: an app-open ad shown as a full-screen
// "Ad" placeholder.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleStandIn;

public final class PAGAppOpenAd {

    private PAGAppOpenAdInteractionListener listener;

    private PAGAppOpenAd() {
    }

    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        PangleStandIn.load(listener, c -> new PAGAppOpenAd());
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // A tap only closes it; the Pangle SDK reports taps through onAdClicked.
        PangleStandIn.showFullScreen(activity, listener);
    }
}
