// Stand-in for the Unity Ads SDK, which is not served here (ad services are not rebuilt): values
// are accepted and commit sends nothing.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {
    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
    }

    public void commit() {
    }
}
