/*
 * Shows the animated splash screen and then opens MainActivity, sometimes after an app-open ad. A
 * launch counter in default shared preferences picks the path: below the threshold from
 * AdsConstants, the counter is raised and a 2.2 second delay opens MainActivity directly; at or
 * above it, an AppOpenManager is fetched and its callbacks decide when the ad shows and when
 * MainActivity opens. The isActivityOpened flag keeps the ad callbacks from opening MainActivity
 * more than once.
 */
package com.dralatix.addonss;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralatix.addonss.ads.AdsConstants;
import com.dralatix.addonss.ads.appopen.AppOpenManager;
import com.dralatix.addonss.ads.appopen.callbacks.AppOpenCallback;
import com.dralatix.addonss.subscription.BillingManager;
import com.dralatix.addonss.utils.AnimationUtilsMain;
import com.dralatix.addonss.view_model.activity.SplashPresenter;
import com.dralatix.addonss.view_model.activity.StartNewActivity;

public class SplashActivity extends Activity implements StartNewActivity, AppOpenCallback {

    private SplashPresenter splashPresenter;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private AppOpenManager manager;
    private boolean isActivityOpened = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView grass = findViewById(R.id.iv_grass);
        FrameLayout textFrame = findViewById(R.id.frame_text);
        AnimationUtilsMain animationUtilsMain = new AnimationUtilsMain(this);
        BillingManager billingManager = new BillingManager(this);
        billingManager.isPurchased();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        // The app-open ad is only fetched once the launch count reaches the configured threshold
        int countSplash = sharedPreferences.getInt("appOpensCounter", 0);
        // Worked case with a threshold of 2: stored 0 and 1 become 1 and 2 with no ad; the third
        // launch reads 2 and fetches the ad, and the counter is not raised from then on.
        if (countSplash < AdsConstants.getPremiumCounter(this)) {
            editor.putInt("appOpensCounter", ++countSplash);
            editor.apply();
            startHandler();
        } else {
            manager = new AppOpenManager((UILApplication) getApplicationContext(), billingManager.isPurchased());
            // The callback is set before fetchAd so the load result reaches this activity.
            manager.setCallback(SplashActivity.this);
            manager.fetchAd(false);
        }

        splashPresenter = new SplashPresenter(this);
        animationUtilsMain.animateGrass(grass);
        animationUtilsMain.animateText(textFrame);
    }

    private void startHandler() {
        new Handler().postDelayed(() -> {
            // manager is null only on the counter path, so the delay leads straight to
            // MainActivity; on the ad path it shows the ad and waits for onAppOpenClosed.
            if (manager == null) {
                openActivity();
                return;
            }
            manager.showAdIfAvailable();
        }, 2200);
    }

    public void openActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashPresenter.onDestroyed();
        if (manager != null) {
            manager.release();
        }
    }

    @Override
    public void onAppOpenReady() {
        // Once the ad has loaded, it is shown after the same 2.2 second delay unless MainActivity
        // was already opened.
        if (!isActivityOpened) startHandler();
    }

    @Override
    public void onAppOpenClosed() {
        if (!isActivityOpened) {
            isActivityOpened = true;
            openActivity();
        }
    }

    @Override
    public void onAppOpenFailedToLoad() {
        if (!isActivityOpened) {
            isActivityOpened = true;
            // The flag is set at once, so no later callback can open MainActivity a second time
            // during the delay.
            new Handler().postDelayed(this::openActivity, 2200);
        }
    }

    @Override
    public void onStartNewHandler() {
    }
}
