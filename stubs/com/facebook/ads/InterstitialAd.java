// Stand-in for the Facebook Audience Network SDK, which can't be had here: an interstitial shown
// as a full-screen "Ad" placeholder; a shown ad is invalidated.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    /**
     * The placement ID is ignored.
     */
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        load(config.listener);
    }

    public boolean show() {
        // Only onInterstitialDisplayed and onInterstitialDismissed fire; the SDK also reports
        // onLoggingImpression, which this stub never calls.
        return show(
                () -> listener.onInterstitialDisplayed(this),
                () -> listener.onInterstitialDismissed(this));
    }

    public static final class InterstitialAdLoadConfigBuilder {

        private InterstitialAdListener listener;

        private InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static final class InterstitialLoadAdConfig {

        final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
