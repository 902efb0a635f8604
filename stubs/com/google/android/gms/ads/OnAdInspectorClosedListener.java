// Stand-in for the Google Mobile Ads SDK, which can't be had here: ad inspector close listener.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
