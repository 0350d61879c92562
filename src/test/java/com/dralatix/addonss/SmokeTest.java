package com.dralatix.addonss;

import static org.junit.Assert.assertEquals;

import com.dralatix.addonss.data.objects.Addon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void firstLaunchLandsOnPremium() throws Exception {
        AppHost.startProcess();
        MainActivity main = AppHost.launch();
        AppHost.waitUntil(() -> Realm.getDefaultInstance().where(Addon.class).findAll().size() == 7);
        assertEquals(R.id.premiumFragment, main.navController.getCurrentDestination().getId());
    }
}
