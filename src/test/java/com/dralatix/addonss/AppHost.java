package com.dralatix.addonss;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dralatix.addonss.subscription.BillingConstants;
import com.dralatix.addonss.subscription.BillingManager;
import com.google.android.gms.ads.MobileAds;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import retrofit2.Retrofit;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run under Robolectric: what Android, the user and the game do around the
 * app (start the process, grant, let time pass, finish downloads, install the game).
 */
public final class AppHost {

    public static final String GAME_PACKAGE = "com.mojang.minecraftpe";

    private static final Set<Long> finishedDownloads = new HashSet<>();
    /** One external storage for the run, as on a device: the app keeps its paths in statics. */
    private static File storage;
    /** The MainActivity last opened, as Android holds it. */
    private static ActivityController<MainActivity> opened;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates the manifest's startup provider, as Android does when the process starts. */
    public static void startProcess() throws Exception {
        finishedDownloads.clear();
        MobileAds.failLoads = false;
        MobileAds.failShows = false;
        setPremium(false);
        if (storage == null) {
            storage = Files.createTempDirectory("storage").toFile();
        }
        deleteTree(new File(storage, "Download"));
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.petsaddonsm.androidx-startup");
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * The test's own purchase, as Play would hand it to the app: purchaseState 0 reads as
     * PURCHASED, 4 as PENDING (which makes the app unpaid again).
     */
    public static void purchase(BillingManager manager, boolean purchased) throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"" + BillingConstants.PRODUCT_ID
                + "\",\"purchaseToken\":\"token\",\"purchaseState\":" + (purchased ? 0 : 4) + "}",
                "signature");
        manager.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(purchase));
    }

    /** Makes the user premium or unpaid through a purchase handed to a BillingManager of its own. */
    public static void setPremium(boolean premium) throws Exception {
        purchase(new BillingManager(Robolectric.buildActivity(Activity.class).create().get()), premium);
    }

    /** The user has seen the premium screen this many times: from 2 on, a launch lands on the list. */
    public static void premiumShown(int times) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putInt("premiumShowedCounter", times).commit();
    }

    /** The screen the activity shows. */
    public static int destination(MainActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    /** Android's download service, with what the app has asked of it. */
    public static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Records the row changes an adapter reports to its list, as "inserted 4" and so on. */
    public static List<String> rowEvents(RecyclerView.Adapter<?> adapter) {
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                events.add("changed " + start);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start);
            }
        });
        return events;
    }

    /** Runs the main thread for the given time. */
    public static void letTimePass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds, while the network answers. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the manifest's launcher activity, lets the splash run its course and returns the
     * activity it opened.
     */
    public static MainActivity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, intent).setup();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        MainActivity main = open(next[0]);
        closeFinished(splash);
        return main;
    }

    /**
     * Waits until the server has answered every request the app sent: on a device the sync
     * answers while the splash shows, here its 2.2 s pass faster than the network.
     */
    public static void waitForNetwork() throws Exception {
        Field field = UILApplication.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) field.get(app())).callFactory()).dispatcher();
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /** Android stops and destroys an activity that finished, once the network has answered. */
    public static void closeFinished(ActivityController<? extends Activity> finished) throws Exception {
        waitForNetwork();
        finished.pause().stop().destroy();
        letTimePass(10);
    }

    public static MainActivity open(Intent intent) {
        opened = Robolectric.buildActivity(MainActivity.class, intent).setup();
        letTimePass(100);
        return opened.get();
    }

    /**
     * Closes the activity last opened, as the end of its process does, so that no window of it
     * still waits for a frame in the next test.
     */
    public static void closeOpened() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    /** The user leaves the activity last opened for another app and comes back. */
    public static void leaveAndReturn() {
        opened.pause().stop();
        letTimePass(1000);
        opened.restart().resume();
        letTimePass(100);
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void setOnline(boolean online) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(online
                ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED);
    }

    /** Installs the game with an activity that views what it is handed. */
    public static void installGame() {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME_PACKAGE;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName activity = new ComponentName(GAME_PACKAGE, GAME_PACKAGE + ".MainActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /**
     * Does what Android's download service does with each recorded request: fetches its URI into
     * its destination, then broadcasts the completion. Returns how many it finished.
     */
    public static int finishDownloads() throws Exception {
        return endDownloads(true);
    }

    /** The download service gives up on each recorded request not yet finished, as on a network error. */
    public static void failDownloads() throws Exception {
        endDownloads(false);
    }

    /** Ends each recorded request not yet ended, fetched or failed, and returns how many. */
    private static int endDownloads(boolean fetched) throws Exception {
        ShadowDownloadManager shadow = downloads();
        int ended = 0;
        for (long id = 0; id <= shadow.getRequestCount() + 1; id++) {
            DownloadManager.Request request = shadow.getRequest(id);
            if (request == null || !finishedDownloads.add(id)) {
                continue;
            }
            ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
            if (fetched) {
                File destination = new File(shadowRequest.getDestination().getPath());
                destination.getParentFile().mkdirs();
                try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
                    Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            shadowRequest.setStatus(fetched ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
            completed(id);
            ended++;
        }
        return ended;
    }

    /** Broadcasts that the download with this id has ended. */
    public static void completed(long id) {
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        letTimePass(10);
    }

    /** Finishes downloads until no new request comes, as files are fetched one after another. */
    public static int finishAllDownloads() throws Exception {
        int total = 0;
        for (int n = finishDownloads(); n > 0; n = finishDownloads()) {
            total += n;
        }
        return total;
    }

}
