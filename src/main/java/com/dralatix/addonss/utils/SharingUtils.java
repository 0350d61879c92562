/*
 * Shares one or two downloaded files through a chooser. Each path is turned into a file name by
 * DownloaderManager and resolved under the addons download folder. It is then exposed as a
 * FileProvider content URI, and all the URIs go into EXTRA_STREAM and a ClipData that carries a
 * read grant.
 */
package com.dralatix.addonss.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dralatix.addonss.downloader.ConstantsDownloadPaths;
import com.dralatix.addonss.downloader.DownloaderManager;

import java.io.File;
import java.util.ArrayList;

public class SharingUtils {

    private final Context context;
    private final String provider;

    public SharingUtils(Context context) {
        this.context = context;
        // FileProvider authority built from the package name; getUriForFile throws if no provider
        // with this authority covers the file.
        this.provider = context.getApplicationContext().getPackageName() + ".provider";
    }

    public void shareContent(ArrayList<String> filePaths) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> listFiles = new ArrayList<>();
        // Only the first two paths are used; an empty list throws IndexOutOfBoundsException here.
        String fileName1 = DownloaderManager.createFileNameHavingUrl(filePaths.get(0));
        String fileName2 = "";
        if (filePaths.size() > 1) {
            fileName2 = DownloaderManager.createFileNameHavingUrl(filePaths.get(1));
        }

        Uri uri = getFileProviderUri(fileName1);
        // One clip holds every file, so the read grant covers each of them.
        ClipData clipData = ClipData.newRawUri("", uri);

        if (!fileName2.isEmpty()) {
            Uri uri2 = getFileProviderUri(fileName2);
            // The second file is added before the first, so for paths [a, b] the stream list
            // becomes [b, a].
            listFiles.add(uri2);
            clipData.addItem(new ClipData.Item(uri2));
        }
        // The first file is also the intent's data, paired with a generic file MIME type.
        shareIntent.setDataAndType(uri, "file/*");
        listFiles.add(uri);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listFiles);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.setClipData(clipData);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Opens the chooser titled Share to; the read flag grants the chosen receiver access to
        // the clip's URIs.
        context.startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    private Uri getFileProviderUri(String fileName) {
        String filePath = ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS + fileName;
        File file = new File(filePath);
        return FileProvider.getUriForFile(context.getApplicationContext(), provider, file);
    }
}
