// Stand-in for the Google Mobile Ads SDK, which can't be had here: an earned reward (the app reads
// none of its fields).
package com.google.android.gms.ads.rewarded;

/**
 * Has no getAmount or getType, which the SDK's RewardItem declares.
 */
public interface RewardItem {
}
