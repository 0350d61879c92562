/*
 * Downloads one file from a URL into the Addons folder through the system DownloadManager and
 * reports the outcome to a DownloadedNewIntf listener. startDownload derives the file name from
 * the URL's last path segment, then either enqueues the request and registers a completion
 * receiver or, offline, reports false at once. The two flags passed to startDownload are kept in
 * fields and decide which of the three listener methods gets called, both offline and when the
 * broadcast arrives. fullPathToFile is set before either branch and is the file the listener
 * receives.
 */
package com.dralatix.addonss.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.dralatix.addonss.downloader.callbacks.DownloadedNewIntf;
import com.dralatix.addonss.utils.CheckInternetConnection;

import java.io.File;

import zlc.season.rxdownload3.RxDownload;

/*
    Downloader manager.
 */
public class DownloaderManager {

    /**
     * Holds the completion receiver so the callback can unregister itself; it is replaced on each
     * create call.
     */
    private BroadcastReceiver receiver = null;
    private Context context;
    private CheckInternetConnection checkInternetConnection;

    private String URL, nameFile, urlToDownload;
    private DownloadedNewIntf downloadedIntfListener;

    private File fullPathToFile;
    private boolean mustBeShared = false;
    private boolean shouldInstall = false;

    public DownloaderManager(Context context, DownloadedNewIntf downloadedNewIntfListener, String url) {
        this.context = context;
        this.downloadedIntfListener = downloadedNewIntfListener;
        this.urlToDownload = url;

        checkInternetConnection = new CheckInternetConnection(context);
    }

    /**
     * Offline, the listener is called at once with false. Online, it is called on the completion
     * broadcast of this download, with whether it succeeded.
     */
    public void startDownload(boolean mustBeShared, boolean shouldInstall) {
        this.mustBeShared = mustBeShared;
        this.shouldInstall = shouldInstall;

        // The name must be set first, because fullPathToFile and the download request both append
        // nameFile.
        createFileNameLocally();
        fullPathToFile = new File(ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS + nameFile);
        if (checkInternetConnection.isConnectingToInternet()) {
            initToDownload();
        } else {
            // if there is no internet available - check if the file is downloaded locally
            if (!checkIfFileExists(nameFile)) {
                Toast.makeText(context, "Please check the Internet Connection!", Toast.LENGTH_LONG).show();
            }

            // notify the listener even without internet, marking the file as not freshly downloaded
            if (mustBeShared) {
                downloadedIntfListener.fileWasDownloadedForSharing(false, fullPathToFile);
            } else if (shouldInstall) {
                downloadedIntfListener.fileWasDownloadedForInstalling(false, fullPathToFile);
            } else {
                downloadedIntfListener.fileWasDownloaded(false, fullPathToFile);
            }
        }
    }

    private void createFileNameLocally() {
        // Everything after the last slash is kept; with no slash lastIndexOf gives -1, so the
        // whole string is used, e.g. "x/y/a.mcaddon" gives "a.mcaddon" and a URL ending in "/"
        // gives an empty name.
        int urlNameStartIndex = urlToDownload.lastIndexOf("/") + 1;
        nameFile = urlToDownload.substring(urlNameStartIndex);
    }

    /*
        Returns the file name part of the given url (everything after the last '/').
     */
    public static String createFileNameHavingUrl(String url) {
        int urlNameStartIndex = url.lastIndexOf("/") + 1;
        return url.substring(urlNameStartIndex);
    }

    private void initToDownload() {
        create(urlToDownload);
    }

    /*
        Actual downloading process.
     */
    private void create(String src) {
        // A null or empty URL does nothing, so no receiver is registered and the listener is never
        // called.
        if (src != null && !src.isEmpty()) {
            URL = src;

            File filePath = new File(ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlToDownload));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE)
                    .setDestinationInExternalPublicDir(ConstantsDownloadPaths.DOWNLOADS_EXTERNAL, "/Addons/" + nameFile);
            long downloadId = downloadManager.enqueue(request);

            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action == null) {
                        return;
                    }
                    // The completion broadcast arrives for any finished download, so the ID check
                    // keeps other downloads from triggering this listener.
                    if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                            && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                        // Success requires a row for this ID whose status column is
                        // STATUS_SUCCESSFUL; a failed, removed or missing download gives false.
                        boolean downloaded = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(
                                DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                        cursor.close();
                        // Sharing takes precedence over installing when both flags are true.
                        if (mustBeShared) {
                            downloadedIntfListener.fileWasDownloadedForSharing(downloaded, fullPathToFile);
                        } else if (shouldInstall) {
                            downloadedIntfListener.fileWasDownloadedForInstalling(downloaded, fullPathToFile);
                        } else {
                            downloadedIntfListener.fileWasDownloaded(downloaded, fullPathToFile);
                        }

                        // The receiver unregisters itself after its download's completion broadcast,
                        // so each registration gives one callback.
                        if (context != null && receiver != null) {
                            context.unregisterReceiver(receiver);
                        }
                    }
                }
            };

            // Without a context no receiver is registered, so the enqueued download still runs but
            // no listener call follows.
            if (context != null) {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    private void start() {
        RxDownload.INSTANCE.start(URL).subscribe();
    }

    private void stop() {
        RxDownload.INSTANCE.stop(URL).subscribe();
    }

    /**
     * Checks the same folder and name scheme used for fullPathToFile.
     */
    private boolean checkIfFileExists(String nameOfTheFile) {
        File tempFile = new File(ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS + nameOfTheFile);
        return tempFile.exists();
    }
}
