/*
 * Callback fired when the user taps watch-video in the download dialog.
 */
package com.dralatix.addonss.alerts.callbacks.not_premium_callbacks;

public interface DialogDownloadInterface {
    void onWatchVideoSelectedDownload();
}
