// Stand-in for the Facebook Audience Network SDK, which can't be had here: a rewarded interstitial
// shown as a full-screen "Ad" placeholder; closing it completes the ad and earns the reward.
package com.facebook.ads;

import android.content.Context;

public class RewardedInterstitialAd implements Ad {

    private final Context context;
    private RewardedInterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardedInterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return shown;
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfigBuilder();
    }

    public void loadAd(RewardedInterstitialLoadAdConfig config) {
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
            listener.onRewardedInterstitialCompleted();
            if (listener instanceof S2SRewardedInterstitialAdListener) {
                ((S2SRewardedInterstitialAdListener) listener).onRewardServerSuccess();
            }
            listener.onRewardedInterstitialClosed();
        });
        return true;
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
