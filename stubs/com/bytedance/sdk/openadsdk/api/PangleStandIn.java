// Stand-in for the Pangle SDK, which can't be had here: shared plumbing of the stand-in
// (main-looper delivery, the context kept by PAGSdk.init, the "Ad" placeholders) and its test
// switch.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Function;

public final class PangleStandIn {

    private static volatile boolean loadFails;
    private static volatile Context context;

    private PangleStandIn() {
    }

    /** For tests only: when true, every later load fails through the listener's onError. */
    public static void setLoadFails(boolean fails) {
        loadFails = fails;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Called by PAGSdk.init once it succeeds; ads build their views with this context. */
    public static void initialized(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Delivers the ad, or an error (no fill, or not initialized), on the main looper. */
    public static <T> void load(PAGLoadListener<T> listener, Function<Context, T> ad) {
        boolean fails = loadFails;
        post(() -> {
            Context c = context;
            if (c == null) {
                listener.onError(-1, "PAGSdk is not initialized");
            } else if (fails) {
                listener.onError(20001, "No fill");
            } else {
                listener.onAdLoaded(ad.apply(c));
            }
        });
    }

    /** A solid-colour box with the text "Ad". */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** A full-screen "Ad" dialog that closes on a tap. */
    public static void showFullScreen(Activity activity, PAGAdInteractionListener listener) {
        post(() -> {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView view = placeholder(activity);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.BLACK);
            view.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            });
            dialog.show();
            if (listener != null) {
                listener.onAdShowed();
            }
        });
    }
}
