// Stand-in for the Google Mobile Ads SDK, which can't be had here: a rewarded interstitial shown
// as a full-screen "Ad" placeholder; closing it earns the reward.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdMobStandIn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedInterstitialAd {

    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedInterstitialAdLoadCallback callback) {
        AdMobStandIn.load(callback, RewardedInterstitialAd::new);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * The listener hears of a reward on every dismissal, even an instant tap; the load ignores the
     * context, ad unit id and request.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        AdMobStandIn.showFullScreen(activity, fullScreenContentCallback, listener);
    }
}
