package com.dralatix.addonss.ads.native_ad.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdLoaded {
    /**
     * Delivers a native ad load outcome together with the caller-supplied appPosition.
     */
    void onNativeAdLoaded(NativeAd nativeAd, int appPosition, boolean isSuccessful);
}
