// Stand-in for the Google Mobile Ads SDK, which is not served here: the adapter statuses handed
// to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
