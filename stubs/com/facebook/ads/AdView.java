// Stand-in for the Facebook Audience Network SDK, which can't be had here: a banner that shows an
// "Ad" placeholder once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    private final AdSize adSize;

    /**
     * The placement ID is ignored, so every banner loads the same placeholder.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    /** Only destroy() invalidates a banner, and the stand-in has none. */
    public boolean isAdInvalidated() {
        return false;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        // No request is made: after one main-looper post, the banner shows a grey "Ad" box as tall
        // as adSize, or fails with "No fill" while the test switch is on.
        AudienceNetworkStandIn.load(this, config.listener, () -> {
            removeAllViews();
            int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
            addView(AudienceNetworkStandIn.placeholder(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
        });
    }

    public static final class AdViewLoadConfigBuilder {

        private AdListener listener;

        private AdViewLoadConfigBuilder() {
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static final class AdViewLoadConfig {

        final AdListener listener;

        private AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
