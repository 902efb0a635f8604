// Stand-in for the Pangle SDK, which can't be had here: the placeholder native ad, whose assets
// are the title "Ad" and an "Ad" box as media view; taps on the registered views are clicks.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PangleStandIn;

import java.util.List;

public final class PAGNativeAd {

    private final PAGNativeAdData nativeAdData;

    private PAGNativeAd(Context context) {
        View mediaView = PangleStandIn.placeholder(context);
        nativeAdData = new PAGNativeAdData() {
            @Override
            public View getMediaView() {
                return mediaView;
            }

            @Override
            public PAGImageItem getIcon() {
                return null;
            }

            @Override
            public String getTitle() {
                return "Ad";
            }

            @Override
            public String getDescription() {
                return null;
            }

            @Override
            public View getAdLogoView() {
                return null;
            }

            @Override
            public String getButtonText() {
                return null;
            }
        };
    }

    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PangleStandIn.load(listener, PAGNativeAd::new);
    }

    public PAGNativeAdData getNativeAdData() {
        return nativeAdData;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        // Only clicks are wired here and onAdShowed never fires, while the Pangle SDK reports the
        // ad's impression through onAdShowed.
        View.OnClickListener click = v -> listener.onAdClicked();
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(click);
        }
    }
}
