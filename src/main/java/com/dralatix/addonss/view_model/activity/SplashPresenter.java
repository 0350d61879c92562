/*
 * Drives splash-screen loading by asking JsonLoadingUtils for server data and passing each loaded
 * result to RealmUtilsSavingToDatabase. When the saver reports that everything is saved, it
 * notifies StartNewActivity. Both helpers report back only through this presenter's overridden
 * callback methods.
 */
package com.dralatix.addonss.view_model.activity;

import android.util.Log;

import com.dralatix.addonss.data.api.callbacks.InitedAddonsList;
import com.dralatix.addonss.data.api.callbacks.InitedUtils;
import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.data.objects.UtilsAddons;
import com.dralatix.addonss.data.utils.json.JsonLoadingUtils;
import com.dralatix.addonss.data.utils.realm.saving_data.RealmUtilsSavingToDatabase;
import com.dralatix.addonss.data.utils.realm.saving_data.SavingToDataBaseIsReady;

import java.util.List;

public class SplashPresenter implements InitedAddonsList, InitedUtils, SavingToDataBaseIsReady {


    private RealmUtilsSavingToDatabase realmUtilsSavingToDatabase;
    private StartNewActivity startNewActivity;


    private JsonLoadingUtils jsonLoadingUtils;


    public SplashPresenter(StartNewActivity startNewActivity) {
        this.startNewActivity = startNewActivity;
        // Created before the loader and before the check below, because checkIfNeedToLoadNewData
        // reads its loaded flags.
        realmUtilsSavingToDatabase = new RealmUtilsSavingToDatabase(this);
        // The presenter is passed twice, once for each callback interface, so both addon and utils
        // results come back here.
        jsonLoadingUtils = new JsonLoadingUtils(this, this);
        checkIfNeedToLoadNewData();
        realmUtilsSavingToDatabase.checkIfLoadingIsReady();
    }

    public void checkIfNeedToLoadNewData() {
        Log.e("TestRealm", "checkIfNeedToLoadNewData");

        // While addons are not loaded, getDataFromServer is called whatever the utils flag says.
        // Once addons are loaded, only utils are requested, even if they are already loaded too.
        if (!realmUtilsSavingToDatabase.isAddonsLoaded() && !realmUtilsSavingToDatabase.isUtilsLoaded()) {
            jsonLoadingUtils.getDataFromServer();
        } else if (!realmUtilsSavingToDatabase.isAddonsLoaded()) {
            jsonLoadingUtils.getDataFromServer();
        } else {
            jsonLoadingUtils.loadUtilsFromServer();
        }
    }



    @Override
    public void isLoadedAddonsList(List<Addon> addonsList) {
        realmUtilsSavingToDatabase.saveAddonsToDatabase(addonsList);
    }

    @Override
    public void isLoadedUtils(UtilsAddons utilsAddons) {
        realmUtilsSavingToDatabase.saveUtilsToDatabase(utilsAddons);
    }

    /**
     * Call this when the splash screen is destroyed, to close the Realm held by the saver.
     */
    public void onDestroyed() {
        realmUtilsSavingToDatabase.closeRealm();
    }

    @Override
    public void onEverythingSavedInDataBase() {
        startNewActivity.onStartNewHandler();
    }

    @Override
    public void onLoadAddonsFromServerSelected() {
        jsonLoadingUtils.loadAddonsFromServer();
    }
}
