/*
 * Shows a dialog, from the alert_not_premium_user layout and not cancellable, for a user without
 * premium. It offers navigation from the details screen to premium, or a watch-video option
 * reported through DialogShareInterface. View references are filled by showDialog, so
 * setCounterReward and the click handlers depend on it having run; isDialogOpened returns false
 * before the first show.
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
import com.dralatix.addonss.alerts.callbacks.not_premium_callbacks.DialogShareInterface;

public class ShareDialog {

    private final Context context;
    private Dialog dialog;
    private final DialogShareInterface dialogShareInterface;

    ImageView ivClose;
    LinearLayout llStartPremium;
    LinearLayout llWatchVideo;
    private TextView tvRewardWatchedAmount;

    public ShareDialog(DialogShareInterface dialogShareInterface, Context context) {
        this.dialogShareInterface = dialogShareInterface;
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
            // The dialog is dismissed before navigating; the cast needs the context to be
            // MainActivity, and the details destination must be current for this action.
            dialog.dismiss();
            ((MainActivity) context).navController.navigate(R.id.action_detailsFragment_to_premiumFragment);
        });

        llWatchVideo.setOnClickListener(view -> {
            dialogShareInterface.onWatchVideoSelectedShare();
        });

        dialog.show();
    }

    /**
     * False before any showDialog call; otherwise whether the latest dialog is still on screen.
     */
    public boolean isDialogOpened() {
        if (dialog == null) {
            return false;
        }

        return dialog.isShowing();
    }

    public void setCounterReward(int rewardDownloadedAmount) {
        // Formats the count over two; for example, 2 gives "2/2".
        tvRewardWatchedAmount.setText(rewardDownloadedAmount + "/2");
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
