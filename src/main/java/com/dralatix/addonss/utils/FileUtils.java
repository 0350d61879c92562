/*
 * Creates directories under external storage and copies a file through NIO channels, then asks the
 * media scanner to index the copy. copyFileOrDirectory wraps copyFile with a fixed target name and
 * prints any exception instead of throwing it.
 */
package com.dralatix.addonss.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    private Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns the directory, or null when it did not exist and mkdirs failed; a path that already
     * exists is returned even if it is a file.
     */
    public File normalizeStorageDirPath(String path) {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        return file;
    }

    public void copyFileOrDirectory(String inFile, String outFile) {
        try {
            File src = new File(inFile);
            // The source is copied to a file named custom.png inside the outFile directory,
            // whatever the source's own name is.
            File dest = new File(outFile + "/custom.png");
            copyFile(src, dest);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void copyFile(File src, File dst) throws IOException {
        // Parent directories and the target file are created first so the output stream has a
        // place to write.
        if(!dst.getParentFile().exists()){
            dst.getParentFile().mkdirs();
        }
        if(!dst.exists()){
            dst.createNewFile();
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // Copies from position 0 for the source channel's full size.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
            // Sits in finally, so the scan broadcast is sent even when opening or copying threw.
            sendOnMediaScanner(context, dst);
        }
    }

    private void sendOnMediaScanner(Context context, File file) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanFileIntent);
    }
}
