/*
 * Asks for runtime permissions through the Permissions library and returns whether the handler's
 * onGranted ran. Each check keeps its result in a one-element array, because the anonymous handler
 * can only capture effectively final locals. The method returns whatever that array holds once
 * Permissions.check returns. checkPermissions delegates to the storage read and write check.
 */
package com.dralatix.addonss.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;

public class PermissionsUtils {

    private Context context;

    public PermissionsUtils(Context context) {
        this.context = context;
    }

    public boolean checkInternetPermission() {
        final boolean[] result = {false};
        // The null argument is the rationale, so no explanation text is supplied with the request.
        Permissions.check(context,
                "android.permission.INTERNET",
                null,
                new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        result[0] = true;
                    }
                });
        return result[0];
    }

    private boolean checkReadWritePermission() {
        final boolean[] result = {false};
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Both storage permissions go in one request; the flag becomes true only if onGranted runs
        // for the set.
        Permissions.check(context,
                permissions,
                null,
                null,
                new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        result[0] = true;
                    }
                });
        return result[0];
    }

    private boolean checkManagePermission() {
        // If the app already has all-files access, no request is made and true is returned at
        // once.
        boolean isPermissionGranted = Environment.isExternalStorageManager();
        if (isPermissionGranted) {
            return true;
        }
        final boolean[] result = {false};
        String[] permissions = {Manifest.permission.MANAGE_EXTERNAL_STORAGE};

        Permissions.check(context,
                permissions,
                null,
                null,
                new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        result[0] = true;
                    }

                    // An empty onDenied leaves the result false when access is refused.
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                    }
                });
        return result[0];
    }

    public boolean checkPermissions() {
        // Only the read and write check is used here.
        return checkReadWritePermission();
    }
}
