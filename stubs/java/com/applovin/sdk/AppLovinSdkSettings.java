// Stand-in for the AppLovin SDK, which is not served here: settings handed to
// AppLovinSdk.getInstance, holding nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
