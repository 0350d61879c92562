// Stand-in for the Google Mobile Ads SDK, which is not served here: one adapter's start-up state.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    String getDescription();

    int getLatency();

    State getInitializationState();
}
