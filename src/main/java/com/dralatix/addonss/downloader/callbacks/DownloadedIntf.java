package com.dralatix.addonss.downloader.callbacks;

import java.io.File;
import java.util.ArrayList;

/**
 * Reports a download result with every file at once; which method fires tells the mode.
 */
public interface DownloadedIntf {
    // call with file downloaded and for sharing needed or not
    void fileWasDownloaded(boolean downloaded, ArrayList<File> fileList);
    void fileWasDownloadedForSharing(boolean downloaded, ArrayList<File> fileList);
    void fileWasDownloadedForInstalling(boolean downloaded, ArrayList<File> fileList);
}
