package com.dralatix.addonss.downloader.callbacks;

import java.io.File;

/**
 * Same as the list variant, but reports one file per call.
 */
public interface DownloadedNewIntf {
    // call with file downloaded and for sharing needed or not
    void fileWasDownloaded(boolean downloaded, File file);
    void fileWasDownloadedForSharing(boolean downloaded, File file);
    void fileWasDownloadedForInstalling(boolean downloaded, File file);
}
