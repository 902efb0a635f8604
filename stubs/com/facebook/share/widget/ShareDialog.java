// Stand-in for the Facebook SDK's ShareDialog (the Facebook SDK is not on the class path and its share service
// can't be had here). show() launches an implicit Intent carrying "content_url" and "quote"; a ComponentActivity's
// ActivityResultRegistry takes the answer, other activities must forward SHARE_REQUEST_CODE to the CallbackManager.
// The answer carries "post_id" (RESULT_OK), "error", or is RESULT_CANCELED.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ShareDialog {
    static final String ACTION_SHARE = "com.facebook.share.SHARE";
    private static final AtomicInteger launches = new AtomicInteger();

    public enum Mode { AUTOMATIC }

    private final Activity activity;
    private CallbackManager callbackManager;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        // Only link content can be shown here, whatever apps are installed.
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE, callback,
                data -> new Sharer.Result(data == null ? null : data.getStringExtra("post_id")));
    }

    /**
     * mode is ignored.
     */
    public void show(ShareContent content, Mode mode) {
        Intent intent = new Intent(ACTION_SHARE).putExtra("content_url", content.getContentUrl());
        if (content instanceof ShareLinkContent) {
            intent.putExtra("quote", ((ShareLinkContent) content).getQuote());
        }
        if (!(activity instanceof ComponentActivity)) {
            activity.startActivityForResult(intent, CallbackManagerImpl.SHARE_REQUEST_CODE);
            return;
        }
        CallbackManager manager = callbackManager;
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        // On a ComponentActivity, a one-use registry key takes the result and hands it to the
        // CallbackManager captured above, so registerCallback must come before show.
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "facebook-share-" + launches.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    launcher.get().unregister();
                    if (manager != null) {
                        manager.onActivityResult(CallbackManagerImpl.SHARE_REQUEST_CODE, result.getResultCode(), result.getData());
                    }
                }));
        launcher.get().launch(intent);
    }
}
