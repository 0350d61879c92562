/*
 * Robolectric tests of what the back button does on MainActivity's screens for free and premium
 * users. Each test starts a fresh process through AppHost and launches with a given premium-shown
 * count. It then presses back and checks the navigation destination and whether the activity is
 * finishing. For a free user, leaving details the first time keeps details on screen while an
 * interstitial is up, and the list follows later; a second exit within 60 s goes straight back.
 * When ad loads fail, or the user is premium, back returns to the list.
 */
package com.dralatix.addonss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackNavigationTest {

    private MainActivity activity;

    /**
     * The count is set before launching because the launch reads it: with 0 the first screen is
     * premiumFragment, with 2 it is mainFragment, as the tests assert. The activity is kept in the
     * field for screen() and openDetails().
     */
    private MainActivity launch(int premiumShowed) throws Exception {
        AppHost.premiumShown(premiumShowed);
        return activity = AppHost.launch();
    }

    private int screen() {
        return AppHost.destination(activity);
    }

    private void openDetails() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first row must already be laid out; otherwise findViewHolderForAdapterPosition
        // returns null and this throws.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_addon).performClick();
        AppHost.letTimePass(100);
        assertEquals(R.id.detailsFragment, screen());
    }

    @Test
    public void freeUserBacksFromStartPremiumToListThenThroughOneInterstitialPer60s() throws Exception {
        AppHost.startProcess();
        launch(0);
        assertEquals(R.id.premiumFragment, screen());
        activity.onBackPressed();
        assertEquals(R.id.mainFragment, screen());
        AppHost.letTimePass(100);

        openDetails();
        activity.onBackPressed();
        assertEquals(R.id.detailsFragment, screen()); // the interstitial is up
        // Once the interstitial has had its time, the details screen is popped and the activity
        // stays open.
        AppHost.letTimePass(100);
        assertFalse(activity.isFinishing());
        assertEquals(R.id.mainFragment, screen());

        openDetails();
        activity.onBackPressed();
        assertEquals(R.id.mainFragment, screen()); // within 60 s: no interstitial
        AppHost.letTimePass(100);

        // The premium screen was popped earlier, so back on the list now finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeUserStartingOnListGoesBackToItThroughInterstitial() throws Exception {
        AppHost.startProcess();
        launch(2);
        openDetails();
        activity.onBackPressed();
        assertEquals(R.id.detailsFragment, screen());
        AppHost.letTimePass(100);
        assertEquals(R.id.mainFragment, screen());
        // An empty back stack shows that details was popped rather than the list pushed again, so
        // the next back press leaves.
        assertEquals(0, activity.navHostFragment.getChildFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeUserBackStillWorksWithoutInterstitialFill() throws Exception {
        AppHost.startProcess();
        // Ad loads are set to fail before launch, so no interstitial is ever ready and back must
        // work without one.
        MobileAds.failLoads = true;
        launch(2);
        activity.onBackPressed();
        AppHost.letTimePass(100);
        assertEquals(R.id.mainFragment, screen());
        assertFalse(activity.isFinishing());
        openDetails();
        activity.onBackPressed();
        AppHost.letTimePass(100);
        assertEquals(R.id.mainFragment, screen());
    }

    @Test
    public void premiumUserPopsOrLeaves() throws Exception {
        AppHost.startProcess();
        // A premium user launched with count 0 must already be on the list, because openDetails
        // taps its first row.
        AppHost.setPremium(true);
        launch(0);
        openDetails();
        activity.onBackPressed();
        AppHost.letTimePass(100);
        assertEquals(R.id.mainFragment, screen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
