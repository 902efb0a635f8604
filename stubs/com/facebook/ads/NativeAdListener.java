// Stand-in for the Facebook Audience Network SDK, which can't be had here: native ad events.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
