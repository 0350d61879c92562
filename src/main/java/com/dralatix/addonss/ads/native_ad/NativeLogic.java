/*
 * Builds one native-ad loader and hands each loaded ad, with a running index, to a NativeAdLoaded
 * callback. initNativeAd must run before any load method, because they all use the loader it
 * creates. With each ad the callback learns whether the loader has stopped loading, which marks
 * the end of a batch request. A failed load reports a null ad instead. The single-argument
 * constructor sets no callback.
 */
package com.dralatix.addonss.ads.native_ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.ads.AdsConstants;
import com.dralatix.addonss.ads.native_ad.callback.NativeAdLoaded;

public class NativeLogic {
    private final Context context;
    /**
     * Counts every ad handed on, across all batches. Each ad gets the current value and the
     * counter then grows by one, so indexes run 0, 1, 2 and onward.
     */
    private int counterAds = 0;
    private AdLoader adLoader;
    private NativeAdLoaded nativeAdLoaded;
    /**
     * Set to true when an ad arrives while the loader reports it is no longer loading. It can also
     * be read and set from outside.
     */
    private boolean loadingIsFinished;

    public boolean isLoadingFinished() {
        return loadingIsFinished;
    }

    public int getCounterAds() {
        return counterAds;
    }

    public void setLoadingIsFinished(boolean loadingIsFinished) {
        this.loadingIsFinished = loadingIsFinished;
    }

    public NativeLogic(Context context) {
        this.context = context;
    }

    public NativeLogic(Context context, NativeAdLoaded nativeAdLoaded) {
        this.context = context;
        this.nativeAdLoaded = nativeAdLoaded;
    }

    public void initNativeAd() {
        adLoader = new AdLoader.Builder(context, AdsConstants.getNativeId(context))
                .forNativeAd(ad -> {
                    // The context must be a MainActivity. If it is already destroyed, the ad is
                    // released and not handed to the callback.
                    if (((MainActivity)context).isDestroyed()) {
                        ad.destroy();
                        return;
                    }

                    // Show the ad.

                    if (adLoader.isLoading()) {
                        loadingIsFinished = false;
                        nativeAdLoaded.onNativeAdLoaded(ad, counterAds++,false);
                    } else {
                        loadingIsFinished = true;
                        nativeAdLoaded.onNativeAdLoaded(ad, counterAds++,true);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                       // A failure passes a null ad and a fixed index instead of the counter,
                       // which stays unchanged, along with the last known finished flag.
                       nativeAdLoaded.onNativeAdLoaded(null, 555555555, loadingIsFinished);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .setRequestCustomMuteThisAd(true)
                        .setReturnUrlsForImageAssets(true)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE)
                        .build())
                .build();
    }

    public void loadOneAd() {
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadFiveAds() {
        // Requests five ads in one call, the same as loadAds(5).
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }

    public void loadAds(int amount) {
        // amount goes to the SDK as the number of ads to request in one batch.
        adLoader.loadAds(new AdRequest.Builder().build(), amount);
    }
}
