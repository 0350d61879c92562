package com.dralatix.addonss.ads.native_ad.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdLoaded {
    /**
     * Delivers a native ad load outcome together with the ad's running position.
     */
    void onNativeAdLoaded(NativeAd nativeAd, int position, boolean isLoadingFinished);
}
