/*
 * Reports app-open ad events: loaded, closed or not shown, and failed loading.
 */
package com.dralatix.addonss.ads.appopen.callbacks;

public interface AppOpenCallback {
    void onAppOpenReady();
    void onAppOpenClosed();
    void onAppOpenFailedToLoad();
}
