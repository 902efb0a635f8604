// Stand-in for the Facebook Audience Network SDK, which can't be had here: an ad error.
package com.facebook.ads;

public class AdError {

    /**
     * Unlike the SDK's AdError, this one holds no error code.
     */
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
