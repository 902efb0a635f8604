// Stand-in for the Facebook Audience Network SDK, which can't be had here: what its full-screen ads
// share, a load through AudienceNetworkStandIn and one showing as a full-screen "Ad" placeholder,
// after which the ad is invalidated.
package com.facebook.ads;

import android.content.Context;

abstract class FullScreenAd<L extends AdListener> implements Ad {

    private final Context context;
    L listener;
    private boolean loaded;
    private boolean shown;

    FullScreenAd(Context context) {
        this.context = context;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return shown;
    }

    void load(L listener) {
        this.listener = listener;
        loaded = false;
        shown = false;
        AudienceNetworkStandIn.load(this, listener, () -> loaded = true);
    }

    boolean show(Runnable displayed, Runnable closed) {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        AudienceNetworkStandIn.showFullScreen(context, displayed, closed);
        return true;
    }
}
