// Stand-in for the Facebook Audience Network SDK, which can't be had here: a rewarded interstitial
// shown as a full-screen "Ad" placeholder; closing it completes the ad and earns the reward.
package com.facebook.ads;

import android.content.Context;

public class RewardedInterstitialAd extends FullScreenAd<RewardedInterstitialAdListener> {

    /**
     * The placement ID is ignored.
     */
    public RewardedInterstitialAd(Context context, String placementId) {
        super(context);
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfigBuilder();
    }

    public void loadAd(RewardedInterstitialLoadAdConfig config) {
        load(config.listener);
    }

    public boolean show() {
        // Closing the placeholder, however soon, always counts as completed: server-side listeners
        // then get onRewardServerSuccess, never onRewardServerFailed.
        return show(() -> listener.onLoggingImpression(this), () -> {
            listener.onRewardedInterstitialCompleted();
            if (listener instanceof S2SRewardedInterstitialAdListener) {
                ((S2SRewardedInterstitialAdListener) listener).onRewardServerSuccess();
            }
            listener.onRewardedInterstitialClosed();
        });
    }

    public static final class RewardedInterstitialAdLoadConfigBuilder {

        private RewardedInterstitialAdListener listener;

        private RewardedInterstitialAdLoadConfigBuilder() {
        }

        public RewardedInterstitialAdLoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() {
            return new RewardedInterstitialLoadAdConfig(listener);
        }
    }

    public static final class RewardedInterstitialLoadAdConfig {

        final RewardedInterstitialAdListener listener;

        private RewardedInterstitialLoadAdConfig(RewardedInterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
