// Stand-in for the Pangle SDK, which can't be had here: initialization, reported on the main
// looper; it fails without an app id.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PangleStandIn;

public final class PAGSdk {

    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PangleStandIn.post(() -> {
            if (config.appId == null || config.appId.isEmpty()) {
                callback.fail(-1, "appId is empty");
            } else {
                PangleStandIn.initialized(context);
                callback.success();
            }
        });
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
