// Stand-in for the Pangle SDK, which can't be had here: a banner whose view is an "Ad" box of the
// requested size.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PangleStandIn;

public final class PAGBannerAd {

    private final View bannerView;

    private PAGBannerAd(Context context, PAGBannerSize size) {
        float density = context.getResources().getDisplayMetrics().density;
        bannerView = PangleStandIn.placeholder(context);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                Math.round(size.width * density), Math.round(size.height * density)));
    }

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PangleStandIn.load(listener, c -> new PAGBannerAd(c, request.size));
    }

    /** A tap on the banner is reported as a click. */
    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        // Only clicks reach the listener here; the Pangle SDK also reports the banner's impression
        // through onAdShowed.
        bannerView.setOnClickListener(v -> listener.onAdClicked());
    }

    public View getBannerView() {
        return bannerView;
    }
}
