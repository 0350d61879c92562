/*
 * Tests downloading, installing and sharing from the details screen. Each test starts a fresh
 * process, usually grants storage, and opens a named add-on. It then taps a button and uses
 * AppHost to complete or fail the queued downloads. Checks cover the loading animation, the alert
 * naming the folder, the files on disk and the intents started. A free user must first watch two
 * rewarded videos in a dialog showing "n/2". That count is shared between the download and share
 * buttons until the reward is used, after which it is 0/2 again. Install needs the game installed
 * and opens the game's import link; share sends the packs through a chooser with FileProvider
 * URIs.
 */
package com.dralatix.addonss;

import static com.dralatix.addonss.DetailsTest.openDetails;
import static com.dralatix.addonss.DetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dralatix.addonss.downloader.ConstantsDownloadPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Jobs 7, 8 and 9: download, install and share from the details screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadShareInstallTest {

    /**
     * Replaced by each test with the details screen it opened.
     */
    private MainActivity activity;
    /**
     * Absolute paths of the two cat packs in the app's download folder, built in start().
     */
    private String catResource;
    private String catBehaviour;

    @Before
    public void start() throws Exception {
        AppHost.startProcess();
        // The app's folder is fixed when its class loads: after the host has set the storage.
        catResource = ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS + "cat_resource.mcpack";
        catBehaviour = ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS + "cat_behavior.mcpack";
    }

    private void click(int id) {
        // The 100 ms lets the work started by the tap run before the test checks its effect.
        activity.findViewById(id).performClick();
        AppHost.letTimePass(100);
    }

    /** Taps a view of the latest not-premium or what-to-install dialog. */
    private static void clickInDialog(int id) {
        // getLatestDialog is the dialog created most recently, so after one dialog replaces
        // another the newer one is tapped.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHost.letTimePass(100);
    }

    private static String rewardCounter() {
        // The counter text is shown as watched over needed, e.g. "1/2".
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward_watched_amount));
    }

    private void assertDownloadedAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The message must end with a newline and then the download folder, so the folder is its
        // last line.
        assertTrue(shadowOf(alert).getMessage().toString().endsWith("\n" + ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS));
        assertTrue(new File(catResource).exists() && new File(catBehaviour).exists());
        assertEquals(View.GONE, activity.findViewById(R.id.lottie_loading).getVisibility());
    }

    private String nextStartedData() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the
        // next one. It returns null when none is left, which would throw here.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void premiumDownloadsAllFilesThenTellsTheFolder() throws Exception {
        AppHost.grantStorage();
        activity = openDetails(true, "Playful Cats");
        // A premium user's suggestions have no ad rows.
        assertEquals(List.of(1, 1, 1, 1, 1), DetailsTest.suggestionTypes(activity));
        click(R.id.btn_download);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lottie_loading).getVisibility());
        // The number returned is the downloads completed: two, one for each cat pack.
        assertEquals(2, AppHost.finishAllDownloads());
        assertDownloadedAlert();
    }

    @Test
    public void freeDownloadAfterTwoRewardedVideos() throws Exception {
        AppHost.grantStorage();
        activity = openDetails(false, "Playful Cats");
        click(R.id.btn_download);
        assertEquals("0/2", rewardCounter());
        clickInDialog(R.id.ll_watch_video);
        assertEquals("1/2", rewardCounter());
        // One video is not enough: nothing has been enqueued yet.
        assertEquals(0, AppHost.downloads().getRequestCount());
        clickInDialog(R.id.ll_watch_video);
        // The second video closes the dialog and starts the downloads.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, AppHost.finishAllDownloads());
        assertDownloadedAlert();
    }

    @Test
    public void offlineDownloadToastsAndRecordsNothing() throws Exception {
        AppHost.grantStorage();
        AppHost.setOnline(false);
        activity = openDetails(true, "Playful Cats");
        click(R.id.btn_download);
        // Offline, the tap only shows this toast: no request, no loading animation and no alert.
        assertEquals("Please check the Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppHost.downloads().getRequestCount());
        assertEquals(View.GONE, activity.findViewById(R.id.lottie_loading).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void onlyItsOwnSuccessfulDownloadCountsAsDownloaded() throws Exception {
        AppHost.grantStorage();
        activity = openDetails(true, "Playful Cats");
        click(R.id.btn_download);
        // A completion for an id this app never enqueued must leave the loading animation on.
        AppHost.completed(999); // another app's download
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lottie_loading).getVisibility());
        AppHost.failDownloads();
        // One request is on record when the failure comes, not two; the failure hides the loading
        // and shows no alert.
        assertEquals(1, AppHost.downloads().getRequestCount());
        assertEquals(View.GONE, activity.findViewById(R.id.lottie_loading).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A retry after the failure downloads both packs and ends with the usual alert.
        click(R.id.btn_download);
        assertEquals(2, AppHost.finishAllDownloads());
        assertDownloadedAlert();
    }

    @Test
    public void installNeedsTheGameThenSendsTheOnlyPack() throws Exception {
        AppHost.grantStorage();
        activity = openDetails(true, "Wild Horses");
        click(R.id.btn_install);
        // Without the game installed, install shows the app_not_found alert and downloads nothing.
        assertEquals(activity.getString(R.string.app_not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(0, AppHost.downloads().getRequestCount());

        AppHost.installGame();
        click(R.id.btn_install);
        // This add-on has a single pack, so install sends it straight to the game without a choice
        // dialog.
        assertEquals(1, AppHost.finishAllDownloads());
        // The started intent's data is the game's import link with the pack's absolute path
        // appended.
        assertEquals("minecraft://?import=" + ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS + "horse_resource.mcpack", nextStartedData());
    }

    @Test
    public void freeInstallOffersBothPacks() throws Exception {
        AppHost.grantStorage();
        AppHost.installGame();
        activity = openDetails(false, "Playful Cats");
        click(R.id.btn_install);
        clickInDialog(R.id.ll_watch_video);
        assertEquals("1/2", rewardCounter());
        clickInDialog(R.id.ll_watch_video);
        assertEquals(2, AppHost.finishAllDownloads());
        // With two packs, a dialog lets the user choose which one to send, and each choice starts
        // its own import.
        clickInDialog(R.id.ll_install_resource);
        assertEquals("minecraft://?import=" + catResource, nextStartedData());
        clickInDialog(R.id.ll_install_behaviour);
        assertEquals("minecraft://?import=" + catBehaviour, nextStartedData());

        // the dialog's other way: the premium screen
        click(R.id.btn_install);
        // The previous install used up the reward, so the counter starts from 0/2 again.
        assertEquals("0/2", rewardCounter());
        clickInDialog(R.id.ll_start_premium);
        assertEquals(R.id.premiumFragment, AppHost.destination(activity));
    }

    /** The chooser's inner intent sends both packs through the app's FileProvider. */
    private void assertSharesCatPacks() throws Exception {
        // The chooser wraps the send intent under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        List<Uri> expected = new ArrayList<>();
        // The stream list is compared in order, behaviour pack then resource pack. The clip data
        // is compared as a set, so its order does not matter.
        for (String path : List.of(catBehaviour, catResource)) {
            assertTrue(new File(path).exists());
            // getUriForFile throws if no provider has this authority or the path is outside the
            // provider's folders; the files must exist before this check.
            expected.add(FileProvider.getUriForFile(AppHost.app(), "com.petsaddonsm.provider", new File(path)));
        }
        assertEquals(expected, uris);
        ClipData clip = send.getClipData();
        assertEquals(2, clip.getItemCount());
        assertEquals(Set.of(clip.getItemAt(0).getUri(), clip.getItemAt(1).getUri()), Set.copyOf(expected));
    }

    @Test
    public void premiumShareSendsTheDownloadedFiles() throws Exception {
        AppHost.grantStorage();
        activity = openDetails(true, "Playful Cats");
        click(R.id.btn_share);
        // Premium share downloads both packs first, then shares them.
        assertEquals(2, AppHost.finishAllDownloads());
        assertSharesCatPacks();
    }

    @Test
    public void freeShareStartsOnResumeAndTheRewardCounterIsSharedAndStopsAtTwo() throws Exception {
        activity = openDetails(false, "Playful Cats");
        click(R.id.btn_download);
        // Without storage permission, the download tap shows no reward dialog.
        assertNull(ShadowDialog.getLatestDialog());

        AppHost.grantStorage();
        click(R.id.btn_download);
        clickInDialog(R.id.ll_watch_video);
        // One video is watched and the dialog closed; the count of 1 is kept.
        clickInDialog(R.id.iv_close);
        click(R.id.btn_share);
        // The share dialog shows the count kept from the download dialog.
        assertEquals("1/2", rewardCounter());
        // Storage is denied again, so finishing the reward cannot start the downloads.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickInDialog(R.id.ll_watch_video);
        clickInDialog(R.id.ll_watch_video);
        // Two more videos leave the count at 2/2, and the dialog stays open while storage is
        // denied.
        assertEquals("2/2", rewardCounter());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AppHost.grantStorage();
        clickInDialog(R.id.ll_watch_video);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission requests made while storage was denied
        }
        // Even with the grant, nothing is downloaded until the user leaves and comes back.
        assertEquals(0, AppHost.downloads().getRequestCount());
        AppHost.leaveAndReturn();
        // Returning to the app closes the dialog and starts both downloads, which end in the
        // share.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, AppHost.finishAllDownloads());
        assertSharesCatPacks();
    }
}
