// Stand-in for the Facebook SDK's callback registry (the Facebook SDK is not on the class path): one handler per
// request code, and the shared reading of a result Intent ("error" extra, else RESULT_OK is success, else cancel).
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final int SHARE_REQUEST_CODE = 64207;

    public interface Success<T> {
        T read(Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    private interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public <T> void registerCallback(int requestCode, FacebookCallback<T> callback, Success<T> success) {
        // A second registration for the same request code replaces the first one.
        callbacks.put(requestCode, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                T result;
                try {
                    // A FacebookException from the reader becomes onError; any other exception
                    // propagates out of onActivityResult.
                    result = success.read(data);
                } catch (FacebookException e) {
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(result);
            } else {
                callback.onCancel();
            }
        });
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }
}
