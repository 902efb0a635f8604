// Stand-in for the Google Mobile Ads SDK, which can't be had here: an ad error with its message.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    /**
     * Takes only a message, unlike the SDK's AdError, whose constructor also takes a code and a
     * domain and which also offers getCode and getDomain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
