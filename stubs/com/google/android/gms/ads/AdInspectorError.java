// Stand-in for the Google Mobile Ads SDK, which can't be had here: an ad inspector error.
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {

    public AdInspectorError(String message) {
        super(message);
    }
}
