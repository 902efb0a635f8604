// Stand-in for the Facebook Audience Network SDK, which can't be had here: shared plumbing of the
// stand-in (main-looper delivery, the "Ad" placeholder, the full-screen placeholder) and its test
// switch.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AudienceNetworkStandIn {

    private static volatile boolean loadFails;

    private AudienceNetworkStandIn() {
    }

    /** For tests only: when true, every later load fails through the listener's onError. */
    public static void setLoadFails(boolean fails) {
        loadFails = fails;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Reports a load, or a no-fill error, on the main looper; onLoaded runs just before onAdLoaded. */
    static void load(Ad ad, AdListener listener, Runnable onLoaded) {
        // The switch is read when loadAd is called, so turning it on or off afterwards does not
        // change a load that is already posted.
        boolean fails = loadFails;
        post(() -> {
            if (fails) {
                listener.onError(ad, new AdError("No fill"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }

    /** A solid-colour box with the text "Ad". */
    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** A full-screen "Ad" dialog over the ad's (Activity) context that closes on a tap. */
    static void showFullScreen(Context context, Runnable shown, Runnable closed) {
        post(() -> {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView view = placeholder(context);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.BLACK);
            view.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            // Any dismissal, whether a tap or the back key, reports the close.
            dialog.setOnDismissListener(d -> closed.run());
            dialog.show();
            shown.run();
        });
    }
}
