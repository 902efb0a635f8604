// Stand-in for the Facebook Audience Network SDK, which can't be had here: a rewarded video shown
// as a full-screen "Ad" placeholder; closing it completes the video and earns the reward.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    /**
     * The placement ID is ignored.
     */
    public RewardedVideoAd(Context context, String placementId) {
        super(context);
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        load(config.listener);
    }

    public boolean show() {
        // Closing the placeholder, however soon, always completes the video: server-side listeners
        // then get onRewardServerSuccess, never onRewardServerFailed.
        return show(() -> listener.onLoggingImpression(this), () -> {
            listener.onRewardedVideoCompleted();
            if (listener instanceof S2SRewardedVideoAdListener) {
                ((S2SRewardedVideoAdListener) listener).onRewardServerSuccess();
            }
            listener.onRewardedVideoClosed();
        });
    }

    public static final class RewardedVideoAdLoadConfigBuilder {

        private RewardedVideoAdListener listener;

        private RewardedVideoAdLoadConfigBuilder() {
        }

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static final class RewardedVideoLoadAdConfig {

        final RewardedVideoAdListener listener;

        private RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
