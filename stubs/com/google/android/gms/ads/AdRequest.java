// Stand-in for the Google Mobile Ads SDK, which can't be had here: an ad request carrying the
// network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    public static class Builder {

        private final Bundle extras = new Bundle();

        /**
         * The adapter class is ignored and all extras merge into one bundle, unlike the SDK, which
         * keeps extras per adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new Bundle(extras));
        }
    }
}
