// Stand-in for the Pangle SDK, which can't be had here: the reward handed to onUserEarnedReward
// (the app reads none of its fields).
package com.bytedance.sdk.openadsdk.api.reward;

public final class PAGRewardItem {

    PAGRewardItem() {
    }
}
