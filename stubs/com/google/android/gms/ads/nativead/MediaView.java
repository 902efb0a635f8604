// Stand-in for the Google Mobile Ads SDK, which can't be had here: shows the native ad's "Ad" box.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdMobStandIn;

/**
 * Has no setMediaContent or setImageScaleType, unlike the SDK's MediaView.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    void showPlaceholder() {
        removeAllViews();
        addView(AdMobStandIn.placeholder(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
