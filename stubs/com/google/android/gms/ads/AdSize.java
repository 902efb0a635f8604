// Stand-in for the Google Mobile Ads SDK, which can't be had here: adaptive banner sizes (the
// stand-in's own rule: height = width / 6 dp, at least 50).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {

    public static final int FULL_WIDTH = -1;

    /** Height in dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(context, width, 250);
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return adaptive(context, width, 90);
    }

    private static AdSize adaptive(Context context, int width, int maxHeight) {
        if (width == FULL_WIDTH) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = (int) (metrics.widthPixels / metrics.density);
        }
        return new AdSize(Math.max(50, Math.min(maxHeight, width / 6)));
    }
}
