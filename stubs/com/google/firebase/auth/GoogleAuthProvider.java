// Stand-in for Firebase Auth's GoogleAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {}

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Keeps only one token, the id token when given, else the access token; Firebase's
        // credential holds both.
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
