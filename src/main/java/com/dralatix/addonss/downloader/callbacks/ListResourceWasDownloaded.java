/*
 * Callback that reports by one boolean whether a list download succeeded.
 */
package com.dralatix.addonss.downloader.callbacks;

public interface ListResourceWasDownloaded {
    void listDownloaded(boolean downloaded);
}
