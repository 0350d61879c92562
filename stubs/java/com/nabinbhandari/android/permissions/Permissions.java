// Stand-in for com.nabinbhandari.android:permissions (not served here): checks permissions
// against the context. All granted: onGranted() at once, on the calling thread. Otherwise it asks
// an Activity context for the missing ones (Activity.requestPermissions; the answer is not
// awaited) and reports them through onDenied. The rationale text and options are not used.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class Permissions {

    /** Request code passed to Activity.requestPermissions. */
    static final int REQUEST_CODE = 6739;

    /** Settings for a check; none are read here. */
    public static class Options {
    }

    public static void check(Context context, String permission, String rationale,
            PermissionHandler handler) {
        check(context, new String[] {permission}, rationale, null, handler);
    }

    public static void check(Context context, String[] permissions, String rationale,
            Options options, PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
        handler.onDenied(context, missing);
    }
}
