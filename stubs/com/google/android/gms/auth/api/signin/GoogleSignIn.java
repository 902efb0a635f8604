// Stand-in for play-services-auth's GoogleSignIn, which is not on the class path and whose sign-in service can't be had
// here. The account comes from the extras of the result Intent the sign-in screen hands back: "id", "id_token",
// "email", "display_name", "photo_url"; or "status_code" (+ "status_message") for a failed sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashSet;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        int code = data.getIntExtra("status_code", CommonStatusCodes.SUCCESS);
        if (code != CommonStatusCodes.SUCCESS) {
            return Tasks.forException(new ApiException(new Status(code, data.getStringExtra("status_message"))));
        }
        String id = data.getStringExtra("id");
        String email = data.getStringExtra("email");
        // With no id, the email stands in as the account key; with neither, the task fails with
        // SIGN_IN_FAILED.
        String key = TextUtils.isEmpty(id) ? email : id;
        if (TextUtils.isEmpty(key)) {
            return Tasks.forException(new ApiException(
                    new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED, "The result holds no account")));
        }
        String photo = data.getStringExtra("photo_url");
        // The expiry is always one hour after now, in seconds (a sign-in at 1000000 gives
        // 1003600); the granted scopes are always empty, and the given and family names are null.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, data.getStringExtra("id_token"), email,
                data.getStringExtra("display_name"), null, null, photo == null ? null : Uri.parse(photo),
                System.currentTimeMillis() / 1000 + 3600, key, new HashSet<>());
        return Tasks.forResult(account);
    }
}
