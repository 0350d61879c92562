// Stand-in for the Google Mobile Ads SDK, which is not served here: a native ad, served without
// images.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public void destroy() {
    }

    public abstract static class Image {
        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
