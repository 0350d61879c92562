/*
 * Runs the details screen's download, install and share actions for one addon chosen by primary
 * key and loaded through RealmUtilsGetting. Premium users start an action at once; others get a
 * dialog and must earn two rewarded ads, counted in rewardWatchedCounter, before the action
 * starts, and a share is then held until shareOnResume. Each action fetches the addon's resource
 * and behavior files one at a time: createDownloadManager starts the file at positionDownloaded,
 * and the completion callback either starts the next one or ends the batch by showing an alert,
 * sharing the file names, or passing files on through AnotherAppSendingUtils. Paths, position and
 * collected files are reset after each finished or failed batch.
 */
package com.dralatix.addonss.fragments.details;

import android.content.Context;

import com.dralatix.addonss.MainActivity;
import com.dralatix.addonss.ads.reward.RewardedLogic;
import com.dralatix.addonss.ads.reward.callbacks.RewardInterface;
import com.dralatix.addonss.alerts.AlertCustom;
import com.dralatix.addonss.alerts.DialogWhatToInstall;
import com.dralatix.addonss.alerts.callbacks.DialogWhatToInstallInterface;
import com.dralatix.addonss.alerts.callbacks.not_premium_callbacks.DialogDownloadInterface;
import com.dralatix.addonss.alerts.callbacks.not_premium_callbacks.DialogInstallInterface;
import com.dralatix.addonss.alerts.callbacks.not_premium_callbacks.DialogShareInterface;
import com.dralatix.addonss.alerts.not_premium.DownloadDialog;
import com.dralatix.addonss.alerts.not_premium.InstallDialog;
import com.dralatix.addonss.alerts.not_premium.ShareDialog;
import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.data.utils.realm.getting_data.RealmUtilsGetting;
import com.dralatix.addonss.downloader.DownloaderManager;
import com.dralatix.addonss.downloader.callbacks.DownloadedNewIntf;
import com.dralatix.addonss.downloader.callbacks.LoadingNeeded;
import com.dralatix.addonss.utils.AnotherAppSendingUtils;
import com.dralatix.addonss.utils.CheckAppExistence;
import com.dralatix.addonss.utils.PermissionsUtils;
import com.dralatix.addonss.utils.SharingUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DetailsFragmentController implements RewardInterface, DialogShareInterface,
        DialogDownloadInterface, DialogInstallInterface, DialogWhatToInstallInterface,
        DownloadedNewIntf {
    /**
     * Picks are independent, so the same addon can appear more than once among the five.
     */
    private final static int SUGGESTIONS_AMOUNT = 5;

    private final Context context;

    /**
     * The fragment; it is told to start loading before a batch and to stop at its end or on
     * failure.
     */
    private final LoadingNeeded loadingNeeded;

    private AlertCustom alertCustom;

    private final RealmUtilsGetting realmUtilsGetting;
    private final PermissionsUtils permissionsUtils;

    /**
     * Set by setPrimaryKey; addonSelected follows it only when getRealmObject runs again.
     */
    private String primaryKey;
    private Addon addonSelected;

    // logic for dialog window
    private int typeActivityChosen = 0;
    /**
     * Values of typeActivityChosen; SHARE_EARNED marks a share whose two rewards are done and
     * which waits for shareOnResume.
     */
    private final int NOTHING = 0;
    private final int INSTALL = 1;
    private final int DOWNLOAD = 2;
    private final int SHARE = 3;
    private final int SHARE_EARNED = 4;


    /**
     * Paths for the batch in progress; null between batches so createPaths rebuilds them from the
     * current addon.
     */
    private ArrayList<String> listPathsForDownloading;
    /**
     * Index into listPathsForDownloading of the file now being fetched.
     */
    private int positionDownloaded = 0;

    // reward part
    private RewardedLogic rewardedLogic;
    /**
     * Rewards earned toward the current action, from 0 to 2; one counter serves all three actions.
     */
    private int rewardWatchedCounter = 0;

    // for custom dialog
    private DownloadDialog dialogDownload;
    /**
     * Dialogs are created on first press and set to null once their action starts, so the next
     * press builds a fresh one.
     */
    private InstallDialog dialogInstall;
    private ShareDialog dialogShare;

    // for paths
    private ArrayList<File> listDownloadedFiles;

    public DetailsFragmentController(String primaryKey, Context context, LoadingNeeded loadingNeeded) {
        realmUtilsGetting = new RealmUtilsGetting(); // init realm worker
        permissionsUtils = new PermissionsUtils(context); // init permission worker

        this.primaryKey = primaryKey;
        this.context = context;
        this.loadingNeeded = loadingNeeded;

        // Fills addonSelected so createPaths has an addon even if no other lookup runs first.
        getRealmObject(); // getting specific object by PK

        listDownloadedFiles = new ArrayList<>();
    }

    /**
     * Only the key changes; addonSelected keeps the previous addon until getRealmObject or
     * getPreviewListString runs.
     */
    public void setPrimaryKey(String PK) {
        this.primaryKey = PK;
    }

    public Addon getRealmObject() {
        // Reloaded on every call, so the result follows the current key.
        addonSelected = realmUtilsGetting.getSpecialAddon(primaryKey);
        return addonSelected;
    }

    public ArrayList<String> getPreviewListString() {
        // Goes through getRealmObject, so it also refreshes addonSelected as a side effect.
        return realmUtilsGetting.convertAddonRealmListToArray(getRealmObject().getPreviewListRealm());
    }

    public List<Object> getRandomItemsForSuggestions() {
        // An empty addon list makes nextInt throw IllegalArgumentException.
        List<Addon> listAll = new ArrayList<>(realmUtilsGetting.getAddonsList());
        List<Object> listForSuggestions = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < SUGGESTIONS_AMOUNT; i++) { // getting 5 suggestions
            // With only three addons, five picks among indices 0 to 2 are bound to repeat at least
            // twice.
            int randomIndex = random.nextInt(listAll.size()); // getting random index
            listForSuggestions.add(listAll.get(randomIndex)); // pick corresponding object
        }
        return listForSuggestions;
    }

    // REWARD part starts

    @Override
    public void rewardEarned() {
        // First reward moves the count to 1 and the open dialog shows 1; the second moves it to 2,
        // after which the check below starts the action.
        if (rewardWatchedCounter < 2) {
            ++rewardWatchedCounter;
            // For NOTHING or SHARE_EARNED no dialog is updated, but the counter still rises.
            switch (typeActivityChosen) {
                case INSTALL:
                    dialogInstall.setCounterReward(rewardWatchedCounter);
                    break;
                case DOWNLOAD:
                    dialogDownload.setCounterReward(rewardWatchedCounter);
                    break;
                case SHARE:
                    dialogShare.setCounterReward(rewardWatchedCounter);
                    break;
            }
        }

        // If permissions are denied here the counter stays at 2, and a later reward runs this
        // check again without raising it.
        if (rewardWatchedCounter == 2 && permissionsUtils.checkPermissions()) {
            loadingNeeded.onStartLoading(); // start

            switch (typeActivityChosen) {
                case INSTALL:
                    startInstalling();
                    dialogInstall.closeDialog();
                    dialogInstall = null; // clear dialog object
                    break;
                case DOWNLOAD:
                    startDownloading(); // starting downloading
                    dialogDownload.closeDialog();
                    dialogDownload = null; // clear dialog object
                    break;
                case SHARE:
                    // The share does not start now; the dialog stays open and shareOnResume starts
                    // it when the user returns.
                    typeActivityChosen = SHARE_EARNED;
                    break;
            }
            // Reset only after the two rewards were used, so the next action needs two new ones.
            rewardWatchedCounter = 0; // clear counter of rewards
        }
    }

    private void startSharing() {
        // Flag pairs pick the mode: (true, false) share, (false, false) download, (false, true)
        // install; completion callbacks reuse the same pair for the next file.
        createDownloadManager(true, false);
    }

    public void downloadButton() {
        // Without permissions nothing happens and no action type is recorded.
        if (permissionsUtils.checkPermissions()) {
            typeActivityChosen = DOWNLOAD;
            if (context != null) {
                // The cast requires the context to be MainActivity.
                if (((MainActivity) context).isUserPremium()) { // if user is premium
                    loadingNeeded.onStartLoading();
                    startDownloading();
                } else {
                    // One dialog is reused while it exists, so repeated presses do not stack
                    // dialogs.
                    if (dialogDownload == null) {
                        dialogDownload = new DownloadDialog(this, context);
                    }
                    if (!dialogDownload.isDialogOpened()) { // if dialog wasn't opened yet
                        dialogDownload.showDialog(); //open
                    }
                    // Shows the rewards already earned, including any earned through another
                    // action's dialog, since the counter is shared.
                    dialogDownload.setCounterReward(rewardWatchedCounter);
                }
            }
        }
    }

    private void startDownloading() {
        createDownloadManager(false, false);
    }

    public void installButton() {
        // Installing needs the target app; if it is missing only an alert is shown and no
        // permission check is made.
        if (!CheckAppExistence.isAppInstalled(context)) {
            if (alertCustom == null) {
                alertCustom = new AlertCustom(context);
            }
            alertCustom.createCustomAlertNotInstalled();
        } else {
            if (permissionsUtils.checkPermissions()) {
                typeActivityChosen = INSTALL;

                if (((MainActivity) context).isUserPremium()) { // if user is premium
                    loadingNeeded.onStartLoading();
                    startInstalling();
                } else {
                    if (dialogInstall == null) {
                        dialogInstall = new InstallDialog(this, context, false);
                    }
                    if (!dialogInstall.isDialogOpened()) { // if dialog wasn't opened yet
                        dialogInstall.showDialog(); //open
                    }
                    dialogInstall.setCounterReward(rewardWatchedCounter);
                }
            }
        }
    }

    private void startInstalling() {
        createDownloadManager(false, true);
    }

    public void shareButton() {
        if (permissionsUtils.checkPermissions()) {
            typeActivityChosen = SHARE;
            if (context != null) {
                if (((MainActivity) context).isUserPremium()) { // if user is premium
                    loadingNeeded.onStartLoading();
                    startSharing();
                } else {
                    if (dialogShare == null) {
                        dialogShare = new ShareDialog(this, context);
                    }
                    if (!dialogShare.isDialogOpened()) {
                        dialogShare.showDialog();
                    }
                    dialogShare.setCounterReward(rewardWatchedCounter);
                }
            }
        }
    }

    /**
     * One RewardedLogic is reused; this controller is its RewardInterface, so rewardEarned
     * receives the rewards.
     */
    private void rewardInit() {
        if (rewardedLogic == null) {
            rewardedLogic = new RewardedLogic(context, this);
        }
        rewardedLogic.loadRewardedObject(true);
    }

    // REWARD dialog part starts
    @Override
    public void onWatchVideoSelectedDownload() {
        // All three dialog choices load a rewarded ad the same way; the typeActivityChosen set by
        // the button decides what the reward unlocks.
        rewardInit();
    }

    @Override
    public void onWatchVideoSelectedInstall() {
        rewardInit();
    }

    @Override
    public void onWatchVideoSelectedShare() {
        rewardInit();
    }

    // if user opened sharing activity after all rewards
    // start sharing on app resume (in this controller)
    public void shareOnResume() {
        // Acts only while the share dialog is still open; otherwise the state stays SHARE_EARNED
        // until a later resume.
        if (typeActivityChosen == SHARE_EARNED) {
            if (dialogShare.isDialogOpened()) {
                dialogShare.closeDialog();
                dialogShare = null;
                startSharing();
                typeActivityChosen = NOTHING;
            }
        }
    }

    // INSTALL DIALOG CALLBACK part
    @Override
    public void onResourceInstallationSelected(String path) {
        // Both install choices pass the chosen path on in the same way.
        AnotherAppSendingUtils.sendToMinecraft(context, path);
    }

    @Override
    public void onBehaviourInstallationSelected(String path) {
        AnotherAppSendingUtils.sendToMinecraft(context, path);
    }
    // AFTER-DOWNLOAD part
    private void createPaths() {
        // Built once per batch, so later files reuse it and addonSelected at the batch start
        // decides the paths.
        if (listPathsForDownloading == null) { //if list was cleared
            listPathsForDownloading = new ArrayList<>();
            // Resource comes before behavior: with both set, index 0 is the resource and index 1
            // the behavior; empty strings are skipped.
            if (!addonSelected.getResource().isEmpty()) {
                listPathsForDownloading.add(addonSelected.getResource());
            }
            if (!addonSelected.getBehavior().isEmpty()) {
                listPathsForDownloading.add(addonSelected.getBehavior());
            }
        }
    }

    // creating download manager and start downloading
    private void createDownloadManager(boolean sharing, boolean installing) {
        // Paths must exist before positionDownloaded is used to pick one.
        createPaths();
        // Android's DownloadManager fetches the file in the background, so the start stays on the
        // main thread with the toast and the listener calls. The completion callback starts the
        // next file, so files load one after another.
        DownloaderManager downloaderManager = new DownloaderManager(context, this, listPathsForDownloading.get(positionDownloaded));
        downloaderManager.startDownload(sharing, installing);
    }

    /**
     * A file that was not downloaded and has no earlier copy ends the batch, so nothing is told
     * downloaded, shared or sent on without it.
     */
    private boolean downloadFailed(boolean downloaded, File file) {
        if (downloaded || file.exists()) {
            return false;
        }
        // Resetting position and lists lets the next press rebuild paths from the current addon;
        // typeActivityChosen and the reward counter are left unchanged.
        loadingNeeded.onStopLoading();
        positionDownloaded = 0;
        listPathsForDownloading = null;
        listDownloadedFiles = new ArrayList<>();
        return true;
    }

    @Override
    public void fileWasDownloaded(boolean downloaded, File file) {
        // With two paths the first call raises the position to 1 and starts the second file; the
        // second call raises it to 2 and ends the batch.
        if (downloadFailed(downloaded, file)) {
            return;
        }
        listDownloadedFiles.add(file); // add to list
        ++positionDownloaded;
        if (positionDownloaded < listPathsForDownloading.size()) { // if have something to download left
            // Restarts with the same flags as this batch, plain download.
            createDownloadManager(false, false); // download next
        } else {
            loadingNeeded.onStopLoading();
            positionDownloaded = 0; // clear position counter

            // A new alert each time, separate from the alertCustom field used for the missing-app
            // alert.
            AlertCustom alertCustom = new AlertCustom(context);
            alertCustom.createCustomAlertDownloaded();

            // Null so the next batch rebuilds its paths from the addon selected then.
            listPathsForDownloading = null; // clear list
            listDownloadedFiles = new ArrayList<>(); // clear list
        }
    }

    @Override
    public void fileWasDownloadedForSharing(boolean downloaded, File file) {
        if (downloadFailed(downloaded, file)) {
            return;
        }
        listDownloadedFiles.add(file); // add to list
        ++positionDownloaded;
        if (positionDownloaded < listPathsForDownloading.size()) { // if have something to download left
            // Restarts with the share flags so the batch stays in sharing mode.
            createDownloadManager(true, false); // download next
        } else {
            loadingNeeded.onStopLoading();
            positionDownloaded = 0; // clear position counter
            SharingUtils sharingUtils = new SharingUtils(context);

            ArrayList<String> stringList = new ArrayList<>(); // list for file names

            // get all files' names
            for (int i = 0; i < listDownloadedFiles.size(); i++) {
                // Only file names go to the share, not absolute paths.
                stringList.add(listDownloadedFiles.get(i).getName());
            }

            sharingUtils.shareContent(stringList);

            // Among the three completion handlers, only the share handler clears the action type
            // after finishing.
            typeActivityChosen = NOTHING;
            listPathsForDownloading = null; // clear list
            listDownloadedFiles = new ArrayList<>(); // clear list
        }
    }

    @Override
    public void fileWasDownloadedForInstalling(boolean downloaded, File file) {
        if (downloadFailed(downloaded, file)) {
            return;
        }
        listDownloadedFiles.add(file); // add to list
        ++positionDownloaded;
        if (positionDownloaded < listPathsForDownloading.size()) { // if have something to download left
            // Restarts with the install flags so the batch stays in installing mode.
            createDownloadManager(false, true); // download next
        } else {
            loadingNeeded.onStopLoading();
            positionDownloaded = 0; // clear position counter
            // With one path, the file passed in is the only one downloaded, so its path goes
            // straight on.
            if (listPathsForDownloading.size() == 1) { // if only one file
                AnotherAppSendingUtils.sendToMinecraft(context, file.getAbsolutePath()); // send it
            } else { // if we have more than one file
                // With two files the user chooses, and the choice comes back through
                // onResourceInstallationSelected or onBehaviourInstallationSelected.
                DialogWhatToInstall dialogWhatToInstall = new DialogWhatToInstall(context, this, listDownloadedFiles);
                dialogWhatToInstall.showDialog(); // show dialog to choose what
            }
            listPathsForDownloading = null; // clear list
            // A new list is assigned rather than the old one cleared, so the list held by the
            // chooser dialog keeps its files.
            listDownloadedFiles = new ArrayList<>(); // clear list
        }
    }
}
