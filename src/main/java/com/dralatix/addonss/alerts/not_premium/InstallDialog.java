/*
 * Shows a dialog, from the alert_not_premium_user layout and not cancellable, offering a user
 * without premium either the premium screen or a video, with the video choice reported through
 * DialogInstallInterface. The dialog can open from the main or the details screen, so
 * isMainFragment selects which navigation action leads to premium. Views are bound in showDialog,
 * so setCounterReward only works after it.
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
import com.dralatix.addonss.alerts.callbacks.not_premium_callbacks.DialogInstallInterface;

public class InstallDialog {

    private final Context context;
    private Dialog dialog;
    private final DialogInstallInterface dialogInstallInterface;

    ImageView ivClose;
    LinearLayout llStartPremium;
    LinearLayout llWatchVideo;
    private TextView tvRewardWatchedAmount;
    /**
     * The initial true is always replaced by the constructor argument.
     */
    private boolean isMainFragment = true;

    public InstallDialog(DialogInstallInterface dialogInstallInterface, Context context, boolean isMainFragment) {
        this.dialogInstallInterface = dialogInstallInterface;
        this.context = context;
        this.isMainFragment = isMainFragment;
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
            dialog.dismiss();
            // Each navigation action starts from a specific destination, so isMainFragment must
            // match the screen currently shown; the cast requires MainActivity.
            if (isMainFragment) {
                ((MainActivity) context).navController.navigate(R.id.action_mainFragment_to_premiumFragment);
            } else {
                ((MainActivity) context).navController.navigate(R.id.action_detailsFragment_to_premiumFragment);
            }
        });

        llWatchVideo.setOnClickListener(view -> {
            // This tap leaves the dialog open.
            dialogInstallInterface.onWatchVideoSelectedInstall();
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
        // Shows the watched count over a fixed target of two, for example 0 gives "0/2";
        // tvRewardWatchedAmount is null before showDialog.
        tvRewardWatchedAmount.setText(rewardDownloadedAmount + "/2");
    }
}
