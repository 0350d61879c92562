/*
 * Loads and shows one AdMob rewarded ad at a time for the given context, and reports earned
 * rewards through RewardInterface. loadRewardedObject requests an ad, stores it in mRewardedAd,
 * attaches full-screen callbacks and can show it right away. showRewardVideo shows whatever ad is
 * currently stored. mRewardedAd is shared state: it is set on load and cleared on load failure or
 * dismissal, so each shown ad needs a fresh load before the next show.
 */
package com.dralatix.addonss.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dralatix.addonss.ads.AdsConstants;
import com.dralatix.addonss.ads.reward.callbacks.RewardInterface;

public class RewardedLogic {

    /**
     * True while a load request is outstanding; it keeps load requests from overlapping.
     */
    private boolean isLoadingAd = false;
    private final Context context;
    private final RewardInterface rewardInterface;
    private RewardedAd mRewardedAd;
    private final String TAG = "RewardAd";

    public RewardedLogic(Context context, RewardInterface rewardInterface) {
        this.context = context;
        this.rewardInterface = rewardInterface;
    }

    public void loadRewardedObject(boolean isShouldPlayWhenLoaded) {
        // A call made while a load is in flight is dropped entirely, including its
        // play-when-loaded request.
        if (!isLoadingAd) {
            isLoadingAd = true;

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, AdsConstants.getRewardId(context), adRequest, new RewardedAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(TAG, loadAdError.getMessage());
                    // Clearing the flag lets a later call retry; a failed load only logs and never
                    // reaches rewardInterface.
                    isLoadingAd = false;
                    mRewardedAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    mRewardedAd = rewardedAd;
                    Log.d(TAG, "Ad was loaded.");

                    Log.d(TAG, "Banner adapter class name: " + rewardedAd.getResponseInfo().getMediationAdapterClassName());

                    isLoadingAd = false;
                    // Callbacks are attached before the optional show, so the dismissal of an
                    // immediately shown ad is still observed.
                    setCallbacksBeforeShowing();

                    if (isShouldPlayWhenLoaded) {
                        showRewardVideo();
                    }
                }
            });
        }
    }

    private void setCallbacksBeforeShowing() {
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad was shown.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "Ad failed to show.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad was dismissed.");
                // Dropping the shown ad forces a new load before the next show; a failed show
                // keeps the stored ad.
                mRewardedAd = null;
            }
        });
    }

    public void showRewardVideo() {
        if (mRewardedAd != null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            mRewardedAd.show((Activity) context, rewardItem -> {
                Log.d(TAG, "The user earned the reward.");
                int rewardAmount = rewardItem.getAmount();
                String rewardType = rewardItem.getType();

                // Only this reward path notifies rewardInterface; load and show failures only log.
                rewardInterface.rewardEarned();
            });
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }
}
