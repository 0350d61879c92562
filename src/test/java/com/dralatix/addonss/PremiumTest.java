/*
 * Covers the premium screen that a first launch opens when premiumShown is not called first. One
 * test switches the three info tabs, waits for the header GIF, taps purchase while billing cannot
 * complete, and goes back to the main list. The other drives the fragment's private BillingManager
 * through AppHost.purchase and checks that a premium purchase restarts MainActivity with no ads.
 * TABS and TEXTS are parallel arrays: the tab at index i shows the raw text at the same index.
 */
package com.dralatix.addonss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dralatix.addonss.ads.appopen.AppOpenManager;
import com.dralatix.addonss.fragments.premium.PremiumFragment;
import com.dralatix.addonss.subscription.BillingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Index-aligned with TEXTS; assertTab relies on this pairing.
     */
    private static final int[] TABS = {R.id.tv_subscroption_info, R.id.tv_privacy_policy, R.id.tv_terms_of_use};
    private static final int[] TEXTS = {R.raw.subscription_info, R.raw.privacy_policy, R.raw.terms_of_use};

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
    }

    /**
     * Reads a whole raw resource with the platform default charset. SettingsTest uses it too.
     */
    static String raw(int id) throws Exception {
        try (InputStream in = AppHost.app().getResources().openRawResource(id)) {
            return new String(in.readAllBytes());
        }
    }

    /** The text shows the checked tab's document; only that tab is bold and underlined. */
    private static void assertTab(MainActivity activity, int checked) throws Exception {
        assertEquals(raw(TEXTS[checked]), ((TextView) activity.findViewById(R.id.tv_premium_info)).getText().toString());
        for (int i = 0; i < TABS.length; i++) {
            RadioButton tab = activity.findViewById(TABS[i]);
            assertEquals(i == checked, tab.isChecked());
            // Bold is checked by identity, so the checked tab must hold the very
            // Typeface.DEFAULT_BOLD instance.
            assertEquals(i == checked, tab.getTypeface() == Typeface.DEFAULT_BOLD);
            assertEquals(i == checked, (tab.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        }
    }

    @Test
    public void firstLaunchShowsPremiumScreenWithTabsGifAndUnavailableBilling() throws Exception {
        MainActivity activity = AppHost.launch();
        assertEquals(R.id.premiumFragment, AppHost.destination(activity));
        assertTab(activity, 0);
        // The order 1, 2, 0 leaves the default tab and comes back to it, so both setting and
        // clearing the style are checked.
        for (int i : new int[] {1, 2, 0}) {
            activity.findViewById(TABS[i]).performClick();
            AppHost.letTimePass(10);
            assertTab(activity, i);
        }

        ImageView header = activity.findViewById(R.id.iv_premium);
        // Glide puts the GIF in place after layout, so the test waits rather than checking at
        // once.
        AppHost.waitUntil(() -> header.getDrawable() instanceof GifDrawable);

        // When the purchase tap cannot complete, the user stays free, the activity keeps running
        // and the premium screen stays.
        activity.findViewById(R.id.rl_start_premium).performClick();
        AppHost.letTimePass(1000);
        assertFalse(activity.isUserPremium());
        assertFalse(activity.isFinishing());
        assertEquals(R.id.premiumFragment, AppHost.destination(activity));

        activity.findViewById(R.id.iv_back).performClick();
        AppHost.letTimePass(100);
        assertEquals(R.id.mainFragment, AppHost.destination(activity));
    }

    @Test
    public void purchaseFromPremiumScreenRecreatesAsPremiumWithoutAds() throws Exception {
        MainActivity activity = AppHost.launch();
        activity.findViewById(R.id.rl_start_premium).performClick();
        AppHost.letTimePass(100);
        PremiumFragment fragment = (PremiumFragment) activity.navHostFragment.getChildFragmentManager()
                .getPrimaryNavigationFragment();
        // billingManager is private, so reflection reads it to hand purchases to it directly.
        Field field = PremiumFragment.class.getDeclaredField("billingManager");
        field.setAccessible(true);
        BillingManager manager = (BillingManager) field.get(fragment);

        // With false, the user stays free, app-open ads stay enabled and the activity keeps
        // running.
        AppHost.purchase(manager, false);
        AppHost.letTimePass(100);
        assertFalse(activity.isUserPremium());
        assertFalse(activity.isFinishing());
        assertTrue(AppOpenManager.shouldOpenAd);

        // With true, app-open ads are switched off and the activity finishes. It restarts with its
        // own Intent, so the very same object is the next one started.
        AppHost.purchase(manager, true);
        assertFalse(AppOpenManager.shouldOpenAd);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertSame(activity.getIntent(), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The restarted activity lands on the main list.
        MainActivity premium = AppHost.open(next);
        assertEquals(R.id.mainFragment, AppHost.destination(premium));
        RecyclerView list = premium.findViewById(R.id.recycler_view);
        // Waits for more than the 7 add-ons, then lets a second pass so late loads settle before
        // each row's view type is checked.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 7);
        AppHost.letTimePass(1000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(list.getAdapter().getItemViewType(i) != 2);
        }
        assertEquals(0, ((ViewGroup) premium.findViewById(R.id.rl_adView)).getChildCount());
    }
}
