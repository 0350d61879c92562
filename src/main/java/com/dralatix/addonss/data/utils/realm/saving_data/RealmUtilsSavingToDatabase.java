/*
 * Writes the add-on list and the utils record into the default Realm and tells a listener once
 * both are stored. The constructor counts either part as loaded if its table already holds a row.
 * saveUtilsToDatabase compares the stored utils version with the given one. On a change it wipes
 * both tables, clears the add-ons flag and asks the listener to fetch add-ons again, so
 * saveAddonsToDatabase can write once more. Each save sets its flag and calls
 * checkIfLoadingIsReady.
 */
package com.dralatix.addonss.data.utils.realm.saving_data;

import android.util.Log;

import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.data.objects.UtilsAddons;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.exceptions.RealmException;

import java.util.List;
import java.util.UUID;

/**
* Creating an object to work with the database
*/
public class RealmUtilsSavingToDatabase {

    private boolean addonsLoaded;
    private boolean utilsLoaded;
    /**
     * Opened in the constructor on the calling thread; every method here uses it, so they must run
     * on that thread until closeRealm.
     */
    private Realm realm;

    private SavingToDataBaseIsReady savingToDataBaseIsReady;

    public boolean isAddonsLoaded() {
        return addonsLoaded;
    }

    public boolean isUtilsLoaded() {
        return utilsLoaded;
    }

    public RealmUtilsSavingToDatabase(SavingToDataBaseIsReady savingToDataBaseIsReady) {
        this.savingToDataBaseIsReady = savingToDataBaseIsReady;
        this.realm = Realm.getDefaultInstance();
        // Any stored row counts as loaded, so with data already present the add-on write is
        // skipped unless a new utils version clears it.
        this.addonsLoaded = realm.where(Addon.class).findAll().size() > 0;
        this.utilsLoaded = realm.where(UtilsAddons.class).findAll().size() > 0;
    }

    public void saveAddonsToDatabase(List<Addon> addons) {

        // Runs at most once per instance, and once more after a new utils version wiped the
        // add-ons. After a call addonsLoaded is true, so later lists are ignored.
        if (!addonsLoaded) {
            try {

                realm.beginTransaction();
                for (int i = 0; i < addons.size(); i++) {

                    Addon realmAddon = addons.get(i);
                    Addon realmAddonNew = new Addon();
                    // Each saved add-on gets a fresh random id; the id in the input list is not
                    // kept.
                    realmAddonNew.setIdUnique(createUniqueId());
                    realmAddonNew.setTitle(realmAddon.getTitle());
                    realmAddonNew.setImage(realmAddon.getImage());
                    realmAddonNew.setBehavior(realmAddon.getBehavior());
                    realmAddonNew.setDescription(realmAddon.getDescription());
                    realmAddonNew.setResource(realmAddon.getResource());
                    realmAddonNew.setPreviewListRealm(realmAddon.getPreview());

                    realm.insertOrUpdate(realmAddonNew);
                }
                realm.commitTransaction();

            } catch (RealmException exc) {
                Log.e("RealmException", "Got a Realm exception: " + "\n " + exc.getMessage());
            } finally {
                // Set in finally, so a failed write still counts as loaded and still lets the
                // ready callback fire.
                addonsLoaded = true;
                checkIfLoadingIsReady();
            }
        }
    }

    /**
     * Fires the callback on every call made while both flags are true, not only the first.
     */
    public void checkIfLoadingIsReady() {
        if (utilsLoaded && addonsLoaded) {
            savingToDataBaseIsReady.onEverythingSavedInDataBase();
        }
    }

    public void saveUtilsToDatabase(UtilsAddons utils) {

        String serverUtilsVersion = utils.getVersion();

        UtilsAddons currentUtilsVersionDatabase = realm.where(UtilsAddons.class).findFirst();
        String phoneUtilsVersion = "version";

        if (currentUtilsVersionDatabase != null) {
            phoneUtilsVersion = currentUtilsVersionDatabase.getVersion();
        }

        // Example: stored version 2, given 3, utils already loaded: both tables are cleared
        // synchronously, the listener is asked to reload add-ons, then the check below writes
        // version 3. Same version and already loaded: nothing happens and no ready callback comes
        // from here.
        if (utilsLoaded && !phoneUtilsVersion.equals(serverUtilsVersion)) {

            try {
                realm.executeTransaction(realm -> {
                    realm.delete(UtilsAddons.class);
                    realm.delete(Addon.class);
                });
                // The add-ons fetched again below are stored.
                addonsLoaded = false;

            } catch (RealmException exc) {
                Log.e("RealmException", "Got a Realm exception: " + "\n " + exc.getMessage());
            } finally {
                // In finally, so the reload request is sent even if the deletion threw.
                savingToDataBaseIsReady.onLoadAddonsFromServerSelected();
            }
        }

        if (!utilsLoaded || !phoneUtilsVersion.equals(serverUtilsVersion)) {
            addUtilsToRealm(utils);
        }
    }

    private void addUtilsToRealm(UtilsAddons utils) {

        try {

            realm.executeTransactionAsync(realm -> {

                UtilsAddons utilsRealm = realm.createObject(UtilsAddons.class);

                RealmList<String> previewGifForTheme = new RealmList<>();
                previewGifForTheme.addAll(utils.getPreviewGifJson());
                utilsRealm.setPreviewGif(previewGifForTheme);

                RealmList<String> animateImgForTheme = new RealmList<>();
                animateImgForTheme.addAll(utils.getAnimateImgJson());
                utilsRealm.setAnimateImg(animateImgForTheme);

                utilsRealm.setTextPremium(utils.getTextPremium());
                utilsRealm.setVersion(utils.getVersion());
                utilsRealm.setGifBilling(utils.getGifBilling());
                utilsRealm.setTextSubPremium(utils.getTextSubPremium());
                utilsRealm.setTextSubButtonPremium(utils.getTextSubButtonPremium());
            });

        } catch (RealmException exc) {
            Log.e("RealmException", "Got a Realm exception: " + "\n " + exc.getMessage());
        } finally {
            // Set as soon as the asynchronous write has been queued; this method does not wait for
            // it to commit before the ready check.
            utilsLoaded = true;
            checkIfLoadingIsReady();
        }
    }

    public void deleteAllFromRealm() {

        realm.executeTransactionAsync(realm -> {
            realm.deleteAll();
        });
    }

    public void closeRealm() {
        realm.close();
    }

    private String createUniqueId() {
        return UUID.randomUUID().toString();
    }
}
