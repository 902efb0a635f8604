// Stand-in for the Google Mobile Ads SDK, which can't be had here: native ad options (the
// placeholder ad has no media to size, so they are not kept).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
