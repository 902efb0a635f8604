// Stand-in for the Pangle SDK, which can't be had here: an interstitial request.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
