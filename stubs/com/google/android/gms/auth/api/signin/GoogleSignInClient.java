// Stand-in for play-services-auth's GoogleSignInClient (not on the class path): its sign-in Intent is an implicit
// one that a sign-in screen, or a test, answers with the result GoogleSignIn reads.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Has no signOut, revokeAccess or silentSignIn, which the library's client offers.
 */
public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("server_client_id", options.getServerClientId())
                .putExtra("request_id_token", options.isIdTokenRequested());
    }
}
