// Stand-in for the Google Mobile Ads SDK, which can't be had here: the AdMob mediation adapter,
// used only as the key of an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
