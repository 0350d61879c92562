/*
 * Callback fired when the user taps watch-video in the share dialog.
 */
package com.dralatix.addonss.alerts.callbacks.not_premium_callbacks;

public interface DialogShareInterface {
    void onWatchVideoSelectedShare();
}
