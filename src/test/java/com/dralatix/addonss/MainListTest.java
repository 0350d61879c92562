/*
 * Drives the main add-on list under Robolectric. Each test launches MainActivity through AppHost
 * with premium on or off, then works the list by centring items, reporting fake scroll states and
 * tapping the install button. The helpers share the activity, list and add-ons fields that launch
 * sets, so launch must run before any of them. Installs are checked through the shadow
 * DownloadManager's requests and the VIEW intents sent to the game. Dialogs are read through
 * ShadowDialog after time is let pass.
 */
package com.dralatix.addonss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.downloader.ConstantsDownloadPaths;
import com.dralatix.addonss.fragments.main.MainFragment;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.lang.reflect.Method;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    /**
     * Null until launch sets it; every helper below reads these three fields.
     */
    private MainActivity activity;
    private RecyclerView list;
    /**
     * Stored add-ons in Realm's order. An add-on's index is its list row only where no ad row sits
     * before it.
     */
    private List<Addon> addons;

    @Before
    public void start() throws Exception {
        AppHost.startProcess();
    }

    /** Launches to the main list (premium screen already shown twice). */
    private void launch(boolean premium) throws Exception {
        // Both are set before AppHost.launch so the starting activity sees them. Without
        // premiumShown, a first launch opens the premium screen instead, as PremiumTest shows.
        AppHost.setPremium(premium);
        AppHost.premiumShown(2);
        activity = AppHost.launch();
        list = activity.findViewById(R.id.recycler_view);
        // Read after launch because launching is what fills Realm with the catalogue; SyncTest's
        // first launch stores 7 add-ons.
        addons = Realm.getDefaultInstance().where(Addon.class).findAll();
    }

    /** Leaves the item centred, as a settled snap does (items are 3/4 of the list's width). */
    private View centre(int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, list.getWidth() / 8);
        // An offset of 1/8 of the width leaves equal margins: in an 800 px list, a 600 px item
        // starts at 100 and ends at 700. Time is let pass so the new layout runs before the holder
        // is looked up.
        AppHost.letTimePass(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Reports a scroll state as the RecyclerView does to its scroll listeners. */
    private void scrollState(int state) throws Exception {
        // setScrollState is private, so reflection calls it. It reaches the scroll listeners
        // without the list moving.
        Method method = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        method.setAccessible(true);
        method.invoke(list, state);
    }

    /**
     * Used directly as a list position, so it points at the add-on only where no ad row comes
     * earlier. An unknown title fails the test with that title as the message.
     */
    private int position(String title) {
        for (int i = 0; i < addons.size(); i++) {
            if (addons.get(i).getTitle().equals(title)) {
                return i;
            }
        }
        throw new AssertionError(title);
    }

    private void install(String title) {
        centre(position(title));
        // The install button acts on whichever row is centred, so the centring above picks the
        // add-on.
        activity.findViewById(R.id.btn_install).performClick();
        AppHost.letTimePass(100);
    }

    private String lastRequested() {
        ShadowDownloadManager downloads = AppHost.downloads();
        // Only meaningful after at least one request; the newest enqueue has the highest index.
        return shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString();
    }

    private void assertSentToGame(String pack) {
        // getNextStartedActivity removes each intent as it is read, so successive calls check
        // successive sends.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The game is opened with an import link naming the downloaded file under the add-on
        // download path, for example that path followed by cat_resource.mcpack.
        assertEquals("minecraft://?import=" + ConstantsDownloadPaths.PATH_DOWNLOADS_ADDONS + pack,
                intent.getDataString());
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppHost.letTimePass(100);
    }

    @Test
    public void freeListShowsAddonsAdFooterBannerAndDrivesInstallButton() throws Exception {
        launch(false);
        assertEquals(7, addons.size());
        // Seven add-ons make nine rows: the add-ons, one native ad row and one loading footer.
        assertEquals(9, list.getAdapter().getItemCount());
        // Rows 0–3 are add-ons 0–3, row 4 is the ad, rows 5–7 are add-ons 4–6 and row 8 is the
        // footer. So row 6 shows add-on 5, hence p - 1.
        for (int p = 0; p < 9; p++) {
            View item = centre(p);
            if (p == 4) {
                assertNotNull(item.findViewById(R.id.native_ad_view));
            } else if (p == 8) {
                assertNotNull(item.findViewById(R.id.lottie_loading));
            } else {
                assertEquals(addons.get(p < 4 ? p : p - 1).getTitle(),
                        ((TextView) item.findViewById(R.id.tv_addons_name)).getText().toString());
            }
        }
        ViewGroup banner = activity.findViewById(R.id.rl_adView);
        // A free user gets exactly one banner, an AdView, in the banner holder.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        Button install = activity.findViewById(R.id.btn_install);
        // Row 4 is the ad. While dragging, the button is disabled at half alpha; on idle it
        // returns at full alpha, labelled Open for the ad.
        centre(4);
        scrollState(RecyclerView.SCROLL_STATE_DRAGGING);
        assertFalse(install.isEnabled());
        assertEquals(0.5f, install.getAlpha(), 0f);
        scrollState(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(install.isEnabled());
        assertEquals(1f, install.getAlpha(), 0f);
        assertEquals("Open", install.getText().toString());
        // Centring add-on row 3 and settling again changes the label back to Install, so the label
        // follows the row centred when scrolling goes idle.
        centre(3);
        scrollState(RecyclerView.SCROLL_STATE_DRAGGING);
        scrollState(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("Install", install.getText().toString());

        // Row 1 is before the ad, so it is add-on 1. Tapping its image opens details with that
        // add-on's unique id as the "id" argument.
        centre(1).findViewById(R.id.iv_addon).performClick();
        AppHost.letTimePass(100);
        assertEquals(R.id.detailsFragment, AppHost.destination(activity));
        assertEquals(addons.get(1).getIdUnique(),
                activity.navController.getCurrentBackStackEntry().getArguments().getString("id"));
    }

    @Test
    public void premiumInstallFetchesPacksInTurnAndSendsTheChosenOne() throws Exception {
        launch(true);
        // Premium users get no banner and no ad row: 7 add-ons plus the footer make 8 rows.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rl_adView)).getChildCount());
        assertEquals(8, list.getAdapter().getItemCount());

        install("Playful Cats");
        // Packs are fetched one after another. Only the resource pack is requested at first, and
        // the behaviour pack follows once it finishes, so finishing all downloads counts 2.
        assertEquals(1, AppHost.downloads().getRequestCount());
        assertTrue(lastRequested().endsWith("/cat_resource.mcpack"));
        assertEquals(2, AppHost.finishAllDownloads());
        assertTrue(lastRequested().endsWith("/cat_behavior.mcpack"));
        // With both packs present, a choice dialog sends either file to the game, and it stays
        // usable for a second choice.
        Dialog choice = ShadowDialog.getLatestDialog();
        click(choice, R.id.ll_install_resource);
        assertSentToGame("cat_resource.mcpack");
        click(choice, R.id.ll_install_behaviour);
        assertSentToGame("cat_behavior.mcpack");

        install("Wild Horses");
        // Only one pack downloads here, and it goes to the game with no choice to make.
        assertEquals(1, AppHost.finishAllDownloads());
        assertSentToGame("horse_resource.mcpack");

        // A later add-on with both packs offers its own files, not the earlier ones.
        install("Loyal Dogs");
        assertEquals(2, AppHost.finishAllDownloads());
        choice = ShadowDialog.getLatestDialog();
        click(choice, R.id.ll_install_resource);
        assertSentToGame("dog_resource.mcpack");
        click(choice, R.id.ll_install_behaviour);
        assertSentToGame("dog_behavior.mcpack");

        // The settings icon on the main list opens the settings screen.
        activity.findViewById(R.id.iv_setting).performClick();
        AppHost.letTimePass(100);
        assertEquals(R.id.settingsFragment, AppHost.destination(activity));
    }

    @Test
    public void adArrivingOnAShownListIsInsertedAtTheFifthSlot() throws Exception {
        // AdLoader reads this flag, so every native ad load fails and the list first shows no ad
        // row.
        MobileAds.failLoads = true;
        launch(false);
        // Row 5 is centred, so rows around the ad slot are already laid out when the ad arrives.
        centre(5);
        // Collects the adapter's row notifications as strings for the assertion below.
        List<String> rows = AppHost.rowEvents(list.getAdapter());
        ((MainFragment) activity.navHostFragment.getChildFragmentManager().getFragments().get(0))
                .onNativeAdLoaded(new NativeAd(), 0, false);
        // The late ad arrives as one insertion at position 4, so the rows already shown shift
        // rather than reload.
        assertEquals(List.of("inserted 4"), rows);
        assertNotNull(centre(4).findViewById(R.id.native_ad_view));
    }

    @Test
    public void failedDownloadLetsTheNextInstallFetchItsOwnAddon() throws Exception {
        launch(true);
        install("Playful Cats");
        // The pending download fails, so nothing is sent to the game.
        AppHost.failDownloads();
        assertEquals(1, AppHost.downloads().getRequestCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The next install still requests its own file after the failure, not the previous
        // add-on's.
        install("Wild Horses");
        assertTrue(lastRequested().endsWith("/horse_resource.mcpack"));
        assertEquals(1, AppHost.finishAllDownloads());
        assertSentToGame("horse_resource.mcpack");
    }

    @Test
    public void freeInstallNeedsTwoVideosOrLeadsToPremium() throws Exception {
        launch(false);
        install("Wild Horses");
        // A free install first shows a reward dialog counting videos watched out of 2. No download
        // starts until both are watched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView counter = dialog.findViewById(R.id.tv_reward_watched_amount);
        assertEquals("0/2", counter.getText().toString());
        click(dialog, R.id.ll_watch_video);
        assertEquals("1/2", counter.getText().toString());
        assertEquals(0, AppHost.downloads().getRequestCount());
        click(dialog, R.id.ll_watch_video);
        assertEquals("2/2", counter.getText().toString());
        // The second video closes the dialog and starts the download.
        assertFalse(dialog.isShowing());
        assertTrue(lastRequested().endsWith("/horse_resource.mcpack"));
        assertEquals(1, AppHost.finishAllDownloads());
        assertSentToGame("horse_resource.mcpack");

        // Installing again shows the dialog anew. Choosing premium closes it and opens the premium
        // screen.
        install("Wild Horses");
        dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.ll_start_premium);
        assertFalse(dialog.isShowing());
        assertEquals(R.id.premiumFragment, AppHost.destination(activity));
    }
}
