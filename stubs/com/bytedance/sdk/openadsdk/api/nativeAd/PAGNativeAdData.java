// Stand-in for the Pangle SDK, which can't be had here: a native ad's assets.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public interface PAGNativeAdData {
    View getMediaView();

    PAGImageItem getIcon();

    String getTitle();

    String getDescription();

    View getAdLogoView();

    String getButtonText();
}
