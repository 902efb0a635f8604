// Stand-in for the Facebook Audience Network SDK, which can't be had here: server-side reward
// events of a rewarded video.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void onRewardServerFailed();

    void onRewardServerSuccess();
}
