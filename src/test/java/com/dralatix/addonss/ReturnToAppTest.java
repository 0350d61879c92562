package com.dralatix.addonss;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.dralatix.addonss.ads.appopen.AppOpenManager;
import com.dralatix.addonss.ads.appopen.callbacks.AppOpenCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A class of its own: each test class runs in a new process, and the process lifecycle that
 * AppOpenManager observes is attached once a process.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnToAppTest {

    @Test
    public void appOpenAdFetchedOnTheListShowsWhenTheUserComesBack() throws Exception {
        AppHost.startProcess();
        PreferenceManager.getDefaultSharedPreferences(AppHost.app()).edit()
                .putInt("appOpensCounter", 3).putInt("premiumShowedCounter", 2).commit();
        MainActivity main = AppHost.launch();
        Field field = MainActivity.class.getDeclaredField("appOpenManager");
        field.setAccessible(true);
        List<String> events = new ArrayList<>();
        ((AppOpenManager) field.get(main)).setCallback(new AppOpenCallback() {
            public void onAppOpenReady() {
                events.add("ready");
            }

            public void onAppOpenClosed() {
                events.add("closed");
            }

            public void onAppOpenFailedToLoad() {
                events.add("failed");
            }
        });
        AppHost.leaveAndReturn();
        // Shown and closed on the way back, then the next one fetched.
        assertEquals(List.of("closed", "ready"), events);
    }
}
