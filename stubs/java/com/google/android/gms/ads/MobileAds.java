// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here:
// initialization answers at once with one ready adapter; no ad service is contacted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    // Tests set this to make every ad load (app-open, interstitial, rewarded, native, banner)
    // fail; it is read when a load starts.
    public static boolean failLoads = false;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus ready = new AdapterStatus() {
            @Override
            public String getDescription() {
                return "Stand-in, no network";
            }

            @Override
            public int getLatency() {
                return 0;
            }

            @Override
            public State getInitializationState() {
                return State.READY;
            }
        };
        Map<String, AdapterStatus> statusMap =
                Collections.singletonMap("com.google.android.gms.ads.MobileAds", ready);
        InitializationStatus status = () -> statusMap;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
