// Stand-in for the Facebook SDK's AccessToken (the Facebook SDK is not on the class path): the token a login
// result handed back; LoginManager keeps the current one until logOut.
package com.facebook;

public final class AccessToken {
    /**
     * Kept only in memory, unlike the SDK, which caches the current token.
     */
    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
