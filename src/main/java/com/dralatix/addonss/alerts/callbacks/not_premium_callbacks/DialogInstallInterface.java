/*
 * Callback fired when the user taps watch-video in the install dialog.
 */
package com.dralatix.addonss.alerts.callbacks.not_premium_callbacks;

public interface DialogInstallInterface {
    void onWatchVideoSelectedInstall();
}
