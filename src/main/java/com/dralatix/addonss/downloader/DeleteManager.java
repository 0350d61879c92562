/*
 * Builds the Addons path from the external storage root and the Downloads directory name, then
 * deletes either one named file or each entry listed in that folder.
 */
package com.dralatix.addonss.downloader;

import android.os.Environment;

import java.io.File;

/*
    Deletes downloaded files from the Downloads/Addons folder.
 */
public class DeleteManager {

    public void deleteFromGallery(String name) {

        String uri = Environment.getExternalStorageDirectory().getPath() + "/" + android.os.Environment.DIRECTORY_DOWNLOADS + "/Addons/" + name;
        File file = new File(uri);
        if (file.exists()) {
            file.delete();
        }
    }

    public void deleteAllFromFolder() {

        File file = new File(Environment.getExternalStorageDirectory() + "/" + android.os.Environment.DIRECTORY_DOWNLOADS + "/Addons");

        if (file.isDirectory()) {
            // list returns null when the folder cannot be read; only direct entries are deleted,
            // and File.delete leaves a non-empty subfolder in place.
            String[] children = file.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    new File(file, children[i]).delete();
                }
            }
        }
    }
}
