/*
 * Tests the launch from SplashActivity to MainActivity: the app-opens counter in default
 * SharedPreferences, the app-open ad, the first-run premium screen and the catalogue stored in
 * Realm. launch() builds the splash by hand and reaches its private manager by reflection. It
 * wraps the manager's callback so each ad event is logged before being passed to the splash. It
 * then steps the clock to check that MainActivity starts at exactly 2200 ms and only once.
 * Preferences seeded before launch pick the case: a stored appOpensCounter of 3 takes the ad path,
 * and ad loads or shows can be set to fail.
 */
package com.dralatix.addonss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dralatix.addonss.ads.appopen.AppOpenManager;
import com.dralatix.addonss.ads.appopen.callbacks.AppOpenCallback;
import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.data.objects.UtilsAddons;
import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private SharedPreferences prefs;
    /**
     * JUnit makes a new instance for each test, so each test's event log starts empty.
     */
    private final List<String> adEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
        prefs = PreferenceManager.getDefaultSharedPreferences(AppHost.app());
    }

    @After
    public void tearDown() {
        // Closes the activities opened during the test so they do not carry into the next one.
        AppHost.closeOpened();
    }

    /**
     * Starts the launcher, records the splash's app-open ad callbacks, checks MainActivity opens
     * exactly once, at 2200 ms and not before, and returns it.
     */
    private MainActivity launch() throws Exception {
        // Frames come only as time passes, so the looping splash animation does not run the clock.
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // The field is read by name, so renaming it makes getDeclaredField throw
        // NoSuchFieldException.
        Field field = SplashActivity.class.getDeclaredField("manager");
        field.setAccessible(true);
        AppOpenManager manager = (AppOpenManager) field.get(splash);
        // When the splash has no manager, no callback is wrapped and nothing can be logged.
        if (manager != null) {
            // Each wrapper logs the event first and then calls the splash's own handler, so the
            // splash still behaves as it would unwrapped.
            manager.setCallback(new AppOpenCallback() {
                public void onAppOpenReady() {
                    adEvents.add("ready");
                    splash.onAppOpenReady();
                }

                public void onAppOpenClosed() {
                    adEvents.add("closed");
                    splash.onAppOpenClosed();
                }

                public void onAppOpenFailedToLoad() {
                    adEvents.add("failed");
                    splash.onAppOpenFailedToLoad();
                }
            });
        }
        // Not made visible: a pending frame would hold back the ad answers posted meanwhile.
        controller.start().resume();
        // Stepping to 2199 ms and then 1 more pins the start of MainActivity to exactly 2200 ms.
        AppHost.letTimePass(2199);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppHost.letTimePass(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AppHost.letTimePass(5000);
        // Five more seconds start nothing else, so MainActivity is started once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        MainActivity main = AppHost.open(next);
        AppHost.closeFinished(controller);
        return main;
    }

    @Test
    public void firstLaunchCountsStoresCatalogueAndShowsPremium() throws Exception {
        MainActivity main = launch();
        // The first launch stores a count of 1 and shows no app-open ad.
        assertEquals(1, prefs.getInt("appOpensCounter", 0));
        assertEquals(List.of(), adEvents);
        assertEquals(R.id.premiumFragment, AppHost.destination(main));
        assertEquals(1, prefs.getInt("premiumShowedCounter", 0));
        Realm realm = Realm.getDefaultInstance();
        // The catalogue is stored asynchronously, so this waits until both tables have rows before
        // counting them.
        AppHost.waitUntil(() -> !realm.where(Addon.class).findAll().isEmpty()
                && !realm.where(UtilsAddons.class).findAll().isEmpty());
        // Seven add-ons and catalogue version "1" are expected from the served catalogue.
        assertEquals(7, realm.where(Addon.class).findAll().size());
        assertEquals("1", realm.where(UtilsAddons.class).findFirst().getVersion());
    }

    @Test
    public void launchPastThresholdGoesThroughAppOpenAdToMainList() throws Exception {
        prefs.edit().putInt("appOpensCounter", 3).putInt("premiumShowedCounter", 2).apply();
        MainActivity main = launch();
        // one ad loaded, shown and closed, then the next one loaded
        assertEquals(List.of("ready", "closed", "ready"), adEvents);
        // The seeded counts come back unchanged: 3 app opens, and 2 premium shows because the
        // premium screen was skipped.
        assertEquals(3, prefs.getInt("appOpensCounter", 0));
        assertEquals(R.id.mainFragment, AppHost.destination(main));
        assertEquals(2, prefs.getInt("premiumShowedCounter", 0));
        // the closed splash's manager no longer reacts when the user comes back
        AppHost.leaveAndReturn();
        assertEquals(List.of("ready", "closed", "ready"), adEvents);
    }

    @Test
    public void appOpenAdThatFailsToShowStillOpensMain() throws Exception {
        prefs.edit().putInt("appOpensCounter", 3).apply();
        // Even when showing fails, the events match a shown and closed ad, and MainActivity still
        // opens at 2200 ms.
        MobileAds.failShows = true;
        launch();
        assertEquals(List.of("ready", "closed", "ready"), adEvents);
    }

    @Test
    public void failingAppOpenAdStillOpensMainAfterDelay() throws Exception {
        prefs.edit().putInt("appOpensCounter", 3).apply();
        // When loading fails, only "failed" is logged, and launch() has already checked that
        // MainActivity opened on time.
        MobileAds.failLoads = true;
        launch();
        assertEquals(List.of("failed"), adEvents);
    }
}
