/*
 * Shows a dialog, from the alert_not_premium_user layout and not cancellable, offering a user
 * without premium two choices. One navigates from the details screen to the premium screen; the
 * other is a watch-video option reported through DialogDownloadInterface. The view fields are
 * bound only inside showDialog, so setCounterReward must run after showDialog. The counter reads
 * as progress toward two; for example, 1 renders as "1/2".
 */
package com.dralatix.addonss.alerts.not_premium;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.R;
import com.dralatix.addonss.alerts.callbacks.not_premium_callbacks.DialogDownloadInterface;

public class DownloadDialog {

    private final Context context;
    private Dialog dialog;
    private final DialogDownloadInterface dialogDownloadInterface;

    ImageView ivClose;
    LinearLayout llStartPremium;
    LinearLayout llWatchVideo;
    TextView tvRewardWatchedAmount;

    public DownloadDialog(DialogDownloadInterface dialogDownloadInterface, Context context) {
        this.dialogDownloadInterface = dialogDownloadInterface;
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_not_premium_user);

        ivClose = dialog.findViewById(R.id.iv_close);
        llStartPremium = dialog.findViewById(R.id.ll_start_premium);
        llWatchVideo = dialog.findViewById(R.id.ll_watch_video);
        tvRewardWatchedAmount = dialog.findViewById(R.id.tv_reward_watched_amount);

        ivClose.setOnClickListener(view -> dialog.dismiss());

        llStartPremium.setOnClickListener(view -> {
            // The dialog is dismissed before navigating; the cast requires the context to be
            // MainActivity, and this navigation action starts from the details destination.
            dialog.dismiss();
            ((MainActivity) context).navController.navigate(R.id.action_detailsFragment_to_premiumFragment);
        });

        llWatchVideo.setOnClickListener(view -> {
            // The dialog stays open after this tap; the caller uses isDialogOpened and closeDialog
            // to manage it afterwards.
            dialogDownloadInterface.onWatchVideoSelectedDownload();
        });

        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isDialogOpened() {
        if (dialog == null) {
            return false;
        }

        return dialog.isShowing();
    }

    public void setCounterReward(int rewardDownloadedAmount) {
        tvRewardWatchedAmount.setText(rewardDownloadedAmount + "/2");
    }
}
