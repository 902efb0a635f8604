// Stand-in for the Pangle SDK, which can't be had here: a rewarded ad shown as a full-screen "Ad"
// placeholder; closing it earns the reward.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.PangleStandIn;

public final class PAGRewardedAd {

    private PAGRewardedAdInteractionListener listener;

    private PAGRewardedAd() {
    }

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        PangleStandIn.load(listener, c -> new PAGRewardedAd());
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGRewardedAdInteractionListener l = listener;
        PangleStandIn.showFullScreen(activity, l == null ? null : new PAGAdInteractionListener() {
            @Override
            public void onAdShowed() {
                l.onAdShowed();
            }

            @Override
            public void onAdClicked() {
                l.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                // Any dismissal earns the reward here; the Pangle SDK grants it only once the ad's
                // reward condition is met.
                l.onUserEarnedReward(new PAGRewardItem());
                l.onAdDismissed();
            }
        });
    }
}
