// Stand-in for the Facebook SDK's LoginManager (the Facebook SDK is not on the class path and its login service
// can't be had here). The login screen is an implicit Intent started for LOGIN_REQUEST_CODE; the host forwards the
// answer to its CallbackManager. The answer carries "access_token" (RESULT_OK), "error", or is RESULT_CANCELED.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE, callback, data -> {
            // Only the token string is kept; a real login also carries permissions, the user and
            // the expiry.
            String token = data == null ? null : data.getStringExtra("access_token");
            if (TextUtils.isEmpty(token)) {
                throw new FacebookException("The login result holds no access token");
            }
            AccessToken accessToken = new AccessToken(token);
            AccessToken.setCurrentAccessToken(accessToken);
            return new LoginResult(accessToken);
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // No login screen comes with the stub, so an app must answer ACTION_LOGIN, or the start
        // fails with ActivityNotFoundException.
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
