// Stand-in for the Facebook Audience Network SDK, which can't be had here: shows a native ad's
// "Ad" box.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the grey "Ad" box instead of the ad's media.
     */
    void showPlaceholder() {
        removeAllViews();
        addView(AudienceNetworkStandIn.placeholder(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
