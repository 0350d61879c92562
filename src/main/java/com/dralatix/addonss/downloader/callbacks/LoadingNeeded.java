/*
 * Callback pair for showing and hiding a loading indicator around background work.
 */
package com.dralatix.addonss.downloader.callbacks;

public interface LoadingNeeded {
    void onStartLoading();
    void onStopLoading();
}
