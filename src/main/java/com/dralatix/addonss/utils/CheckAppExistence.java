/*
 * Reports whether a fixed package is installed, after first checking that some activity can handle
 * a plain VIEW intent.
 */
package com.dralatix.addonss.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CheckAppExistence {

    public static final String MINECRAFT_PACKAGE_NAME = "com.mojang.minecraftpe";

    public static boolean isAppInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();

        Intent appsActivity = new Intent(Intent.ACTION_VIEW);

        final ComponentName activityInfo = appsActivity.resolveActivity(packageManager);
        // When no activity resolves the VIEW intent, false is returned without looking up the
        // package.
        if (activityInfo == null) {
            return false;
        } else {
            try {
                // A missing package throws NameNotFoundException, which is turned into false.
                packageManager.getPackageInfo(MINECRAFT_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
