// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served and its service can't be had here).
// Sign-in builds the user from the credential handed in (see FirebaseUser). The provider flow launches an implicit
// Intent through the activity's ActivityResultRegistry; its answer carries "id_token" (RESULT_OK), "error", or is
// RESULT_CANCELED.
package com.google.firebase.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class FirebaseAuth {
    static final String ACTION_SIGN_IN_WITH_PROVIDER = "com.google.firebase.auth.SIGN_IN_WITH_PROVIDER";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final AtomicInteger launches = new AtomicInteger();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Completes at once and accepts the token as given, whereas the SDK's sign-in is asynchronous
     * and checks the credential with its server; here only an empty or null token fails.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (TextUtils.isEmpty(credential.token)) {
            return Tasks.forException(new FirebaseException("The " + credential.provider + " credential has no token"));
        }
        FirebaseUser user = FirebaseUser.fromToken(credential.provider, credential.token);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    /**
     * Needs a ComponentActivity, which the SDK's flow does not; any other activity gets a failed
     * task straight away.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        if (!(activity instanceof ComponentActivity)) {
            return Tasks.forException(new FirebaseException("Sign-in with a provider needs a ComponentActivity"));
        }
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "firebase-auth-" + launches.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    launcher.get().unregister();
                    Intent data = result.getData();
                    String error = data == null ? null : data.getStringExtra("error");
                    if (error != null) {
                        source.setException(new FirebaseException(error));
                    } else if (result.getResultCode() != Activity.RESULT_OK) {
                        source.setException(new FirebaseException("Sign-in with " + provider.providerId + " was cancelled"));
                    } else {
                        Task<AuthResult> signIn = signInWithCredential(
                                new AuthCredential(provider.providerId, data == null ? null : data.getStringExtra("id_token")));
                        if (signIn.isSuccessful()) {
                            source.setResult(signIn.getResult());
                        } else {
                            source.setException(signIn.getException());
                        }
                    }
                }));
        launcher.get().launch(new Intent(ACTION_SIGN_IN_WITH_PROVIDER)
                .putExtra("provider_id", provider.providerId)
                .putStringArrayListExtra("scopes", new ArrayList<>(provider.scopes))
                .putExtra("custom_parameters", new HashMap<>(provider.customParameters)));
        return source.getTask();
    }

    /**
     * Only clears the user, as there are no auth state listeners here to notify.
     */
    public void signOut() {
        currentUser = null;
    }
}
