/*
 * Loads one interstitial ad at a time and shows it on request, at most once a minute.
 * showInterstitial either shows the held ad or, when throttled or when nothing is loaded, calls
 * onInterstitialFinished directly. A shown ad reaches the same callback when it is dismissed or
 * fails to show, so the caller resumes through InterstitialIntf. Every unthrottled call also
 * starts a new load. The context must be a MainActivity, because showing casts it.
 */
package com.dralatix.addonss.ads.interstitial;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.ads.AdsConstants;
import com.dralatix.addonss.utils.InterstitialIntf;

public class InterstitialLogic {
    private InterstitialAd mInterstitialAd;
    private final String TAG = "Interstitial";
    private Context context;
    private InterstitialIntf interstitialIntf;
    /**
     * Epoch seconds of the last permitted show. It is stamped by interstitialCanBeShown and again
     * when the ad appears, and its starting value of 0 lets the first check pass.
     */
    private long secondsSavedLastTime = 0;

    public InterstitialLogic(Context context, InterstitialIntf interstitialIntf) {
        this.context = context;
        this.interstitialIntf = interstitialIntf;
    }

    public void initInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // Each call starts a fresh load. The held ad is replaced only when this load succeeds and
        // is cleared when it fails.
        InterstitialAd.load(
                context, AdsConstants.getInterstitialId(context), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                        String adapterClassName = responseInfo.getMediationAdapterClassName();
                        Log.d(TAG, "Banner adapter class name: " + adapterClassName);
                        // Listeners are attached to each newly loaded ad, since the full-screen
                        // callback belongs to that ad object.
                        addListeners();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // Handle the error
                        Log.i(TAG, adError.getMessage());
                        // A failed load is not retried here. The next unthrottled showInterstitial
                        // starts another one.
                        mInterstitialAd = null;
                    }
                });
    }

    private void addListeners() {
        //LISTENER FOR THE ADS
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d(TAG, "The ad was dismissed.");
                // The caller resumes through onInterstitialFinished on dismiss, on failed show and
                // when throttled.
                interstitialIntf.onInterstitialFinished();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d(TAG, "The ad failed to show.");
                interstitialIntf.onInterstitialFinished();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
                Log.d(TAG, "The ad was shown.");
                // Restamps the throttle at the moment the ad appears, so the 60-second gap counts
                // from display rather than from the request.
                secondsSavedLastTime = System.currentTimeMillis() / 1000;

            }
        });
    }

    public boolean interstitialCanBeShown() {
        long seconds_now = System.currentTimeMillis() / 1000;
        // Example: with a last stamp of 1000 s, the check fails at 1059 s and passes at 1060 s,
        // stamping 1060. Passing uses up the slot, so this method is not a pure query.
        if (seconds_now < secondsSavedLastTime + 60) {
            return false;
        }
        else {
            secondsSavedLastTime = seconds_now;
            return true;
        }
    }

    public void showInterstitial() {
        if (interstitialCanBeShown()) {
            if (mInterstitialAd != null) {
                // The caller resumes later through the full-screen callbacks, not here.
                mInterstitialAd.show((MainActivity) context);
            } else {
                Log.d("Interstitial", "The interstitial ad wasn't ready yet.");
                interstitialIntf.onInterstitialFinished();
            }
            // Starts the next load after every unthrottled call, whether or not an ad was shown.
            initInterstitial();
        }
        else {
            interstitialIntf.onInterstitialFinished();
        }
    }
}
