/*
 * Builds and shows simple Android alert dialogs with an OK button. One reports a finished download
 * and shows the addons download folder path; the other says an app was not found. Each dialog is
 * built and shown inside a task posted to the main looper.
 */
package com.dralatix.addonss.alerts;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralatix.addonss.R;
import com.dralatix.addonss.downloader.ConstantsDownloadPaths;

public class AlertCustom {

    private final Context context;

    public AlertCustom(Context context) {
        this.context  = context;
    }

    public void createCustomAlertInstalled(String appName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

    }

    public void createCustomAlertDownloaded() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String path = ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS;

        // Posting to the main looper lets callers on worker threads trigger the dialog, because
        // views must be shown on the UI thread; the context must still be able to host a window
        // when the task runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> builder.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.addon_downloaded_title)
                .setMessage(context.getString(R.string.addon_downloaded_message_without_path)
                        + "\n" + path)
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show());
    }

    public void createCustomAlertNotInstalled() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> builder.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(context.getString(R.string.app_not_found))
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show());
    }
}
