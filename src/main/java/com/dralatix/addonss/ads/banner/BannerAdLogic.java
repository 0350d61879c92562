package com.dralatix.addonss.ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.R;
import com.dralatix.addonss.ads.AdsConstants;

/**
 * Adds a full-size banner to the rl_adView container of the given view, for non-premium users
 * only.
 */
public class BannerAdLogic {
    private AdView mAdView;
    private Context context;
    public BannerAdLogic(Context context) {
        this.context = context;
    }
    public void initializeBanner(View view) {
        // The context must be a MainActivity, or this cast throws ClassCastException. For premium
        // users mAdView stays null.
        if (!((MainActivity)context).isUserPremium()) {
            mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.FULL_BANNER);
            mAdView.setAdUnitId(AdsConstants.getBannerId(context));
            AdRequest adRequest = new AdRequest.Builder().build();
            RelativeLayout adContainer = view.findViewById(R.id.rl_adView);
            // The banner is placed in the container before the request is sent, so it fills in
            // when the ad arrives.
            adContainer.addView(mAdView);
            mAdView.loadAd(adRequest);
            adListeners();
        }

    }

    /**
     * Every callback is empty: a failed load is ignored and no retry is made.
     */
    private void adListeners() {
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });

    }



}
