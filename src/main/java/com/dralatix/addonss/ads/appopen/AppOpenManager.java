/*
 * Loads and shows a full-screen app-open ad whenever the whole app returns to the foreground. The
 * constructor registers for activity callbacks and for process lifecycle events. The activity
 * callbacks keep currentActivity pointing at the latest started or resumed screen, and ON_START
 * calls showAdIfAvailable. That method shows a held, fresh ad or else calls fetchAd. A finished or
 * failed show clears the ad and fetches the next one, and a load can chain straight into a show.
 * Results reach the caller through the optional AppOpenCallback, and release undoes both
 * registrations.
 */
package com.dralatix.addonss.ads.appopen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dralatix.addonss.UILApplication;
import com.dralatix.addonss.ads.AdsConstants;
import com.dralatix.addonss.ads.appopen.callbacks.AppOpenCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every instance. It is set once the ad is on screen and cleared on
     * dismiss or failed show, and while it is set showAdIfAvailable does not start a second show.
     */
    private static boolean isShowingAd = false;
    private final UILApplication myApplication;

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static and overwritten by each constructor, so the most recent instance decides the unit
     * that every instance loads.
     */
    private static String AD_UNIT_ID;
    /**
     * Epoch milliseconds of the last successful load. Together with appOpenAd it decides freshness
     * in isAdAvailable.
     */
    private long loadTime = 0;
    private AppOpenCallback appOpenCallback;
    private int failedToLoad =0;
    private boolean isLoadingAd = false;
    /**
     * Public and static, so any code can switch foreground showing on or off. The constructor sets
     * it to the opposite of skipOpenAd.
     */
    public static boolean shouldOpenAd =true;

    public AppOpenManager(UILApplication myApplication, boolean skipOpenAd) {
        AD_UNIT_ID = AdsConstants.getAppOpenId(myApplication.getApplicationContext());
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
        // not for each activity, so the ad follows app foregrounding.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        shouldOpenAd = !skipOpenAd;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (shouldOpenAd) {
            showAdIfAvailable();
        }
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * Does nothing while an ad is held or loading, so a loaded ad is never replaced until it is
     * dismissed or expired.
     */
    public void fetchAd(boolean shouldShowAdAfterLoading) {
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        // A new callback is built for each request, and each one captures shouldShowAdAfterLoading
        // for that request.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoadingAd = false;
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                ResponseInfo responseInfo = ad.getResponseInfo();
                String adapterClassName = responseInfo.getMediationAdapterClassName();
                Log.d("OnAdLoaded", "Banner adapter class name: " + adapterClassName);
                if (appOpenCallback != null) {
                    appOpenCallback.onAppOpenReady();
                }
                // Example: fetchAd(true) loads, then shows the ad at once on currentActivity.
                if (shouldShowAdAfterLoading) {
                    showAdIfAvailable();
                }
            }


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("OnAdLoaded", "onAdFailedToLoad");
                // Cleared before the retry below, or the guard at the top of fetchAd would drop
                // that retry.
                isLoadingAd = false;
                failedToLoad ++;
                // Trace: the first failure raises the counter to 1 and retries with
                // fetchAd(false). A second failure reaches 2, resets the counter to 0 and reports
                // onAppOpenFailedToLoad, so each report follows two failures counted since the
                // last report.
                if (failedToLoad == 2) {
                    failedToLoad = 0;
                    if (appOpenCallback != null) {
                        appOpenCallback.onAppOpenFailedToLoad();
                    }
                }
                else {
                    fetchAd(false);
                }
            }
        };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad before fetchAd lets that fetch pass its availability
                            // guard and load a replacement.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd(false);
                            if (appOpenCallback != null) {
                                appOpenCallback.onAppOpenClosed();
                            }

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad is dropped as if dismissed, so the caller goes on.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows on the screen last recorded by onActivityStarted or onActivityResumed.
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.isAdAvailable --> "+isAdAvailable());
            // A held ad older than four hours counts as unavailable, so this fetch replaces it.
            // While a fresh ad is on screen, fetchAd returns early.
            fetchAd(false);
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // For four hours the limit is 3,600,000 × 4 = 14,400,000 ms. A difference of 14,399,999 ms
        // passes, while 14,400,000 ms does not.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the reference whenever any activity is destroyed, so a destroyed screen is not
        // kept.
        currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override
    public void onActivityStopped(Activity activity) { }
    @Override
    public void onActivityPaused(Activity activity) { }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    /**
     * Stops following the app's activities and foreground, once the screen that made this manager
     * is destroyed.
     */
    public void release() {
        myApplication.unregisterActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    public void setCallback(AppOpenCallback appOpenCallback) {
        // Replaces any earlier callback. Null is accepted because every use checks for it.
        this.appOpenCallback = appOpenCallback;
    }
}
