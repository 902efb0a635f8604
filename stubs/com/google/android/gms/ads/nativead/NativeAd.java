// Stand-in for the Google Mobile Ads SDK, which can't be had here: the placeholder native ad, whose
// only asset is the headline "Ad".
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    protected NativeAd() {
    }

    public Image getIcon() {
        return null;
    }

    /**
     * Always "Ad", whatever the request; the other asset getters always give null, where the SDK's
     * ad gives the served assets.
     */
    public String getHeadline() {
        return "Ad";
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
