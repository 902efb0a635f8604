// Stand-in for the Facebook Audience Network SDK, which can't be had here: the placeholder native
// ad, whose assets are the advertiser name "Ad" and the "Sponsored" label.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    private boolean loaded;

    NativeAdBase() {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Only destroy() invalidates a native ad, and the stand-in has none. */
    public boolean isAdInvalidated() {
        return false;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        loaded = false;
        // onMediaDownloaded is never called here; only onAdLoaded or onError follows a load.
        AudienceNetworkStandIn.load(this, config.listener, () -> loaded = true);
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Body text, social context and call to action are always absent here, whatever was loaded, so
     * callers must cope with null.
     */
    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    public static final class NativeAdLoadConfigBuilder {

        private NativeAdListener listener;

        private NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /** The placeholder has no media to cache. */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static final class NativeLoadAdConfig {

        final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
