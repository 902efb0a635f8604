// Stand-in for the Google Mobile Ads SDK, which can't be had here: adaptive banner sizes (the
// stand-in's own rule: height = width / 6 dp, at least 50).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** Height in dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /**
     * The context is ignored, so the size depends on the width alone and not on the device's
     * screen.
     */
    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(width, 250);
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(width, 90);
    }

    private static AdSize adaptive(int width, int maxHeight) {
        return new AdSize(Math.max(50, Math.min(maxHeight, width / 6)));
    }
}
