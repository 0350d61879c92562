package com.dralatix.addonss.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplaySizeUtils {

    private Context context;

    float dpHeight = 0, dpWidth = 0;

    public DisplaySizeUtils(Context context) {
        this.context = context;
        calculate();
    }

    private void calculate() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        dpHeight = displayMetrics.heightPixels;
        dpWidth = displayMetrics.widthPixels;
    }

    public float getDpHeight() {
        return dpHeight;
    }

    public float getDpWidth() {
        return dpWidth;
    }
}
