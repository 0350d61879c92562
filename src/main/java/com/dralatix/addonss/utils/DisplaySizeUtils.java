/*
 * Reads the display height and width in pixels once, when constructed, and serves them as floats.
 */
package com.dralatix.addonss.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplaySizeUtils {

    private Context context;

    float heightPixels = 0, widthPixels = 0;

    public DisplaySizeUtils(Context context) {
        this.context = context;
        calculate();
    }

    private void calculate() {
        // Called only from the constructor, so later changes such as rotation are not reflected
        // until a new instance is made.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        heightPixels = displayMetrics.heightPixels;
        widthPixels = displayMetrics.widthPixels;
    }

    public float getHeightPixels() {
        return heightPixels;
    }

    public float getWidthPixels() {
        return widthPixels;
    }
}
