/*
 * Holds fixed ad tuning counts and reads each ad unit ID from the app's string resources through
 * the given Context. Every getter looks its resource up again on each call.
 */
package com.dralatix.addonss.ads;

import android.content.Context;

import com.dralatix.addonss.R;

public class AdsConstants {

    public static final int NATIVE_SHOW_ONE_TO = 5;
    public static final int NATIVE_MAIN_SHOW_ONE_TO = 5;
    public static final int NATIVE_SUGGESTIONS_SHOW_ONE_TO = 3;
    public static final int INTERSTITIAL_BACK_COUNTER = 3;

    public static String getRewardId(Context context) {
        return context.getString(R.string.admob_reward_id);
    }

    public static String getBannerId(Context context) {
        return context.getString(R.string.admob_banner_id);
    }

    public static String getInterstitialId(Context context) {
        return context.getString(R.string.admob_interstitial_id);
    }

    public static String getNativeId(Context context) {
        return context.getString(R.string.admob_native_id);
    }

    public static String getAppOpenId(Context context) {
        return context.getString(R.string.admob_appopen_id);
    }

    public static int getPremiumCounter(Context context) {
        // The resource text must be a plain decimal integer such as "3". Anything else makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(context.getString(R.string.premium_show_amount));
    }
}
