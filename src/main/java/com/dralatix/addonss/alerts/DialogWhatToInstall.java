/*
 * Shows an untitled dialog that cannot be cancelled and lets the user pick which of two downloaded
 * files to install. It reports the chosen file's absolute path through
 * DialogWhatToInstallInterface. The list order carries meaning: index 0 is the resource file and
 * index 1 is the behaviour file. Choosing an option leaves the dialog open; closeDialog or the
 * close icon dismisses it.
 */
package com.dralatix.addonss.alerts;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralatix.addonss.R;
import com.dralatix.addonss.alerts.callbacks.DialogWhatToInstallInterface;

import java.io.File;
import java.util.ArrayList;

public class DialogWhatToInstall {

    private final Context context;
    private Dialog dialog;
    private DialogWhatToInstallInterface dialogWhatToInstallInterface;
    /**
     * Needs at least two entries; each click reads its index at tap time, so a shorter list throws
     * IndexOutOfBoundsException only when an option is tapped.
     */
    private ArrayList<File> listDownloadedFiles;
    private ImageView ivClose;
    private LinearLayout llInstallBehaviour;
    private LinearLayout llInstallResource;

    public DialogWhatToInstall(Context context, DialogWhatToInstallInterface dialogWhatToInstallInterface, ArrayList<File> listDownloadedFiles) {
        this.context = context;
        this.dialogWhatToInstallInterface = dialogWhatToInstallInterface;
        this.listDownloadedFiles = listDownloadedFiles;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps are ignored, so the close icon is the only way out for the
        // user.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_what_to_install);

        ivClose = dialog.findViewById(R.id.iv_close);
        llInstallBehaviour = dialog.findViewById(R.id.ll_install_behaviour);
        llInstallResource = dialog.findViewById(R.id.ll_install_resource);

        ivClose.setOnClickListener(view -> dialog.dismiss());

        llInstallBehaviour.setOnClickListener(view -> {
            dialogWhatToInstallInterface.onBehaviourInstallationSelected(listDownloadedFiles.get(1).getAbsolutePath());
        });

        llInstallResource.setOnClickListener(view -> {
            dialogWhatToInstallInterface.onResourceInstallationSelected(listDownloadedFiles.get(0).getAbsolutePath());
        });

        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
