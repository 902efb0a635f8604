// Stand-in for the Facebook Audience Network SDK, which can't be had here: server-side reward
// events of a rewarded interstitial.
package com.facebook.ads;

public interface S2SRewardedInterstitialAdListener extends RewardedInterstitialAdListener {
    void onRewardServerFailed();

    void onRewardServerSuccess();
}
