// Stand-in for the Facebook Audience Network SDK, which can't be had here: a native ad; registering
// views fills its media and icon views with "Ad" boxes.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    private MediaView mediaView;
    private MediaView iconView;

    /**
     * The context and the placement ID are ignored.
     */
    public NativeAd(Context context, String placementId) {
    }

    /**
     * view and clickableViews are ignored, so no tap ever reaches onAdClicked.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        this.mediaView = mediaView;
        this.iconView = iconView;
        if (mediaView != null) {
            mediaView.showPlaceholder();
        }
        if (iconView != null) {
            iconView.showPlaceholder();
        }
    }

    public void unregisterView() {
        if (mediaView != null) {
            mediaView.removeAllViews();
        }
        if (iconView != null) {
            iconView.removeAllViews();
        }
        mediaView = null;
        iconView = null;
    }
}
