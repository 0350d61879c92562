// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here:
// initialization answers with one ready adapter, and the full-screen ads share its load and show
// answers; no ad service is contacted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

public class MobileAds {
    // Tests set this to make every ad load (app-open, interstitial, rewarded, native, banner)
    // fail; it is read when a load starts.
    public static boolean failLoads = false;
    // Tests set this to make full-screen ads fail to show; it is read when a show starts.
    public static boolean failShows = false;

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

    /** Answers a full-screen ad's load later on the main thread: the ad, or no fill. */
    public static <T> void answerLoad(T ad, Consumer<T> loaded, Consumer<LoadAdError> failed) {
        boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                failed.accept(new LoadAdError("No fill."));
            } else {
                loaded.accept(ad);
            }
        });
    }

    /**
     * Shows a full-screen ad: reports it shown, runs what happens while it shows, then dismissed;
     * or reports that it failed to show.
     */
    public static void showFullScreen(FullScreenContentCallback callback, Runnable whileShown) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (failShows) {
            if (callback != null) {
                handler.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("Ad not shown.")));
            }
            return;
        }
        if (callback != null) {
            handler.post(callback::onAdShowedFullScreenContent);
        }
        handler.post(whileShown);
        if (callback != null) {
            handler.post(callback::onAdDismissedFullScreenContent);
        }
    }
}
