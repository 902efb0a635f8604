// Stand-in for the Google Mobile Ads SDK, which can't be had here: shared plumbing of the stand-in
// (main-looper delivery, the "Ad" placeholder, the full-screen placeholder) and its test switch.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Supplier;

public final class AdMobStandIn {

    static volatile boolean loadFails;

    private AdMobStandIn() {
    }

    /** For tests only: when true, every later load fails through the SDK's load-error callback. */
    public static void setLoadFails(boolean fails) {
        loadFails = fails;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Delivers a full-screen ad, or a no-fill error, to the load callback on the main looper. */
    public static <T> void load(AdLoadCallback<T> callback, Supplier<T> ad) {
        boolean fails = loadFails;
        post(() -> {
            if (fails) {
                // The error carries only a message, never the code or domain that the SDK's load
                // errors carry.
                callback.onAdFailedToLoad(new LoadAdError("No fill."));
            } else {
                callback.onAdLoaded(ad.get());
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

    /** A full-screen "Ad" dialog that closes on a tap; the reward, if any, comes before the dismissal. */
    public static void showFullScreen(Activity activity, FullScreenContentCallback callback,
                                      OnUserEarnedRewardListener reward) {
        post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError("The activity is finishing."));
                }
                return;
            }
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView view = placeholder(activity);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.BLACK);
            view.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            // Any dismissal, even a tap the moment the ad shows, earns the reward here, whereas
            // the SDK grants it only once the ad's reward condition is met.
            dialog.setOnDismissListener(d -> {
                if (reward != null) {
                    reward.onUserEarnedReward(new RewardItem() {
                    });
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            });
            dialog.show();
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
    }
}
