// Stand-in for the Facebook Audience Network SDK, which can't be had here: a rewarded video shown
// as a full-screen "Ad" placeholder; closing it completes the video and earns the reward.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {

    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return shown;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        loaded = false;
        shown = false;
        AudienceNetworkStandIn.load(this, listener, () -> loaded = true);
    }

    public boolean show() {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        AudienceNetworkStandIn.showFullScreen(context, () -> listener.onLoggingImpression(this), () -> {
            listener.onRewardedVideoCompleted();
            if (listener instanceof S2SRewardedVideoAdListener) {
                ((S2SRewardedVideoAdListener) listener).onRewardServerSuccess();
            }
            listener.onRewardedVideoClosed();
        });
        return true;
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
