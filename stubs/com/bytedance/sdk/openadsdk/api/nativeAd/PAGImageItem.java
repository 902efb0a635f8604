// Stand-in for the Pangle SDK, which can't be had here: an image asset.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGImageItem {
    String getImageUrl();
}
