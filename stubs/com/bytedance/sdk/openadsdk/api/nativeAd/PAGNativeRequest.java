// Stand-in for the Pangle SDK, which can't be had here: a native ad request.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
