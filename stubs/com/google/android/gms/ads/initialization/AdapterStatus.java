// Stand-in for the Google Mobile Ads SDK, which can't be had here: a mediation adapter's status.
package com.google.android.gms.ads.initialization;

/**
 * Lacks getDescription and getLatency, which the SDK's AdapterStatus has.
 */
public interface AdapterStatus {

    State getInitializationState();

    enum State {
        NOT_READY,
        READY
    }
}
