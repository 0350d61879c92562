/*
 * Walks the settings screens starting from the main list, which launch reaches because setUp marks
 * the premium screen as shown twice. backStack counts the NavHostFragment's child back-stack
 * entries, showing whether going back left screens behind. click lets 100 ms pass after each tap
 * so navigation settles before the next assertion.
 */
package com.dralatix.addonss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
        AppHost.premiumShown(2);
    }

    private static int backStack(MainActivity activity) {
        return activity.navHostFragment.getChildFragmentManager().getBackStackEntryCount();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.letTimePass(100);
    }

    @Test
    public void settingsScreensShowTheirTextsAndGoBack() throws Exception {
        MainActivity activity = AppHost.launch();
        assertEquals(R.id.mainFragment, AppHost.destination(activity));
        click(activity, R.id.iv_setting);
        assertEquals(R.id.settingsFragment, AppHost.destination(activity));
        // The first back after launch goes through the interstitial to the main list, leaving
        // nothing behind it.
        click(activity, R.id.iv_back);
        assertEquals(R.id.mainFragment, AppHost.destination(activity));
        assertEquals(0, backStack(activity));

        click(activity, R.id.iv_setting);
        // Each row holds the settings entry to tap, the screen it must open and the raw text that
        // screen shows in tv_info.
        int[][] rows = {{R.id.rl_help, R.id.helpFragment, R.raw.help},
                {R.id.rl_privacy_policy, R.id.privacyPolicyFragment, R.raw.privacy_policy},
                {R.id.rl_terms_of_use, R.id.termsOfUseFragment, R.raw.terms_of_use}};
        for (int[] row : rows) {
            click(activity, row[0]);
            assertEquals(row[1], AppHost.destination(activity));
            assertEquals(PremiumTest.raw(row[2]), ((TextView) activity.findViewById(R.id.tv_info)).getText().toString());
            // Close returns to settings each time, so the next row starts from the same screen.
            click(activity, R.id.iv_close);
            assertEquals(R.id.settingsFragment, AppHost.destination(activity));
        }
        // This back is not the first after launch, yet it also returns to the main list with an
        // empty back stack and leaves the activity running.
        click(activity, R.id.iv_back);
        assertFalse(activity.isFinishing());
        assertEquals(R.id.mainFragment, AppHost.destination(activity));
        assertEquals(0, backStack(activity));
    }
}
