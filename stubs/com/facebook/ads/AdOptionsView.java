// Stand-in for the Facebook Audience Network SDK, which can't be had here: the ad choices control,
// left empty in the placeholder.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // Stays empty, and the ad and layout are ignored; the SDK shows the AdChoices icon here.
        super(context);
    }
}
