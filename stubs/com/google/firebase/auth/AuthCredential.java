// Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served): the provider id and the token the
// provider's sign-in handed back.
package com.google.firebase.auth;

/**
 * Has no getProvider or getSignInMethod; its fields are read only from within this package.
 */
public class AuthCredential {
    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
