/*
 * Hosts the navigation graph and picks, per launch, whether free users start on the premium screen
 * or the main screen, keeping a launch counter in default shared preferences. It also sets
 * ad-network consent and privacy options, starts the ad SDKs and, for free users, prepares
 * interstitials. Back presses go through goBack, which for free users navigates directly, shows an
 * interstitial or closes the task; onInterstitialFinished then completes the move. The
 * justLaunched flag is shared by onCreate, goBack and onInterstitialFinished and is cleared after
 * the first back move from the start screen.
 */
package com.dralatix.addonss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.dralatix.addonss.ads.appopen.AppOpenManager;
import com.dralatix.addonss.ads.interstitial.InterstitialLogic;
import com.dralatix.addonss.subscription.BillingManager;
import com.dralatix.addonss.utils.InterstitialIntf;
import com.unity3d.ads.metadata.MetaData;

import java.util.Map;

public class MainActivity extends AppCompatActivity implements InterstitialIntf {
    public NavController navController;
    public NavHostFragment navHostFragment;
    /**
     * Set in onCreate for free users; makes the first back move lead to the main screen instead of
     * popping.
     */
    private boolean justLaunched = false;
    private boolean isPremium = false;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private int backCounter = 1;
    /**
     * Mirrors the "premiumShowedCounter" preference: how many launches have shown the premium
     * start screen.
     */
    private int premiumShowedCounter = 0;
    private AppOpenManager appOpenManager;
    private BillingManager billingManager;
    private InterstitialLogic interstitialLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // isUserPremium creates billingManager when it is null, so the null check below finds it
        // already set.
        isPremium = isUserPremium();

        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
        }
        // The graph is inflated here so its start destination can be chosen before setGraph is
        // called.
        NavGraph navGraph = navController
                .getNavInflater()
                .inflate(R.navigation.nav_graph);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        premiumShowedCounter = sharedPreferences.getInt("premiumShowedCounter", 0);
        if (billingManager == null) {
            billingManager = new BillingManager(this);
        }
        if (!isPremium) {
            // Created only for free users; it stays null for premium users, which onDestroy checks
            // before release.
            appOpenManager = new AppOpenManager((UILApplication) getApplicationContext(), billingManager.isPurchased());
        }

        // Free users see the premium screen on the first two launches
        if (isPremium) {
            navGraph.setStartDestination(R.id.mainFragment);
        } else if (premiumShowedCounter < 2) {
            // Tells goBack and onInterstitialFinished that the next back press should lead to the
            // main screen.
            justLaunched = true;
            // Worked case: stored 0 shows premium and saves 1, stored 1 shows premium and saves 2,
            // and from the third launch the else branch runs.
            premiumShowedCounter++;
            editor.putInt("premiumShowedCounter", premiumShowedCounter);
            editor.apply();
            navGraph.setStartDestination(R.id.premiumFragment);
        } else {
            justLaunched = true;
            navGraph.setStartDestination(R.id.mainFragment);
            // Only free users reach this branch, so appOpenManager was created above.
            appOpenManager.fetchAd(false);
        }

        // The start destination is set before setGraph so the first screen shown is the one picked
        // above.
        navController.setGraph(navGraph);

        MetaData metaData = new MetaData(this);
        metaData.set("gdpr.consent", true);
        metaData.commit();


        Bundle extras = new FacebookExtras()
                .setNativeBanner(true)
                .build();

        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                .build();


        AppLovinPrivacySettings.setHasUserConsent(true, this);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, this);
        Bundle applovinExtras = new AppLovinExtras.Builder()
                .setMuteAudio(true)
                .build();

        AdRequest applovinRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(ApplovinAdapter.class, applovinExtras)
                .build();

        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(getString(R.string.app_lovin_sdk_key), new AppLovinSdkSettings(this), this);
        appLovinSdk.initializeSdk();

        // The callback only logs each adapter's description, latency and state; null statuses are
        // skipped.
        MobileAds.initialize(this, initializationStatus -> {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
                if (status != null) {
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d, Initialization State: %s",
                            adapterClass, status.getDescription(), status.getLatency(),
                            status.getInitializationState()));
                }
            }
        });
        // goBack calls showInterstitial only when isUserPremium is false, which matches this
        // setup.
        if (!isPremium) {
            interstitialLogic = new InterstitialLogic(this, this);
            interstitialLogic.initInterstitial();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appOpenManager != null) {
            appOpenManager.release();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Free users: with an empty back stack right after launch, go straight to the main screen;
     * right after launch otherwise, or with an entry to pop, show an interstitial; else close the
     * task. Premium users pop or get the default back handling.
     */
    public void goBack() {
        // The back stack size is read from the nav host's child fragment manager.
        int backStackCount = navHostFragment.getChildFragmentManager().getBackStackEntryCount();
        // Premium status is re-read on each press rather than taken from the value stored in
        // onCreate.
        isPremium = isUserPremium();
        if (!isPremium) {
            // Example: a free user on the start screen with nothing pushed goes straight to main
            // with no ad, and justLaunched is cleared.
            if (backStackCount == 0 && justLaunched) {
                navController.navigate(R.id.action_premiumFragment_to_mainFragment);
                justLaunched = false;
            } else if (justLaunched) {
                // The navigation itself happens later, in onInterstitialFinished.
                showInterstitial();
            } else if (backStackCount > 0) {
                showInterstitial();
            } else {
                // finishAffinity closes this activity and those below it in the same task.
                finishAffinity();
            }
        } else {
            if (backStackCount > 0) {
                navController.popBackStack();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void goToMainFragment() {
        // Picks the action to the main screen from the current destination.
        int id = navController.getCurrentDestination().getId();

        switch (id) {
            case R.id.detailsFragment:
                navController.navigate(R.id.action_detailsFragment_to_mainFragment);
                break;
            case R.id.premiumFragment:
                navController.navigate(R.id.action_premiumFragment_to_mainFragment);
                break;
            case R.id.settingsFragment:
                navController.navigate(R.id.action_settingsFragment_to_mainFragment);
                break;
            default:
                navController.navigate(R.id.mainFragment);
        }
    }

    private void showInterstitial() {
        interstitialLogic.showInterstitial();
    }

    /**
     * Relaunches with the same intent and no transition animation.
     */
    public void recreateActivity() {
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    /**
     * Lazily creates billingManager, so this works even before the null check in onCreate has run.
     */
    public boolean isUserPremium() {
        if (billingManager == null) {
            billingManager = new BillingManager(this);
        }
        return billingManager.isPurchased();
    }

    @Override
    public void onInterstitialFinished() {
        // After launch this goes to the main screen; otherwise it performs the pop that goBack
        // deferred to the interstitial.
        if (justLaunched) {
            justLaunched = false;
            goToMainFragment();
        } else {
            navController.popBackStack();
        }
    }
}
