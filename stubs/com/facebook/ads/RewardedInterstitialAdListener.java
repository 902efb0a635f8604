// Stand-in for the Facebook Audience Network SDK, which can't be had here: rewarded interstitial
// events.
package com.facebook.ads;

public interface RewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
