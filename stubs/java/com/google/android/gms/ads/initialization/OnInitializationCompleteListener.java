// Stand-in for the Google Mobile Ads SDK, which is not served here: the MobileAds.initialize
// listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
