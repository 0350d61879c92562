/*
 * Holds download locations; PATH_DOWNLOADS_ADDONS is the absolute Addons folder in the public
 * Downloads directory, ending in a slash so a file name can be appended directly.
 */
package com.dralatix.addonss.downloader;

import android.os.Environment;

public class ConstantsDownloadPaths {

    private static final String PATH_DOWNLOADS_SYSTEM_FOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    public static final String DIRECTORY = "Addons";
    public static final String DOWNLOADS_EXTERNAL = Environment.DIRECTORY_DOWNLOADS;
    public static final String PATH_DOWNLOADS_ADDONS = PATH_DOWNLOADS_SYSTEM_FOLDER + "/Addons/";
}
