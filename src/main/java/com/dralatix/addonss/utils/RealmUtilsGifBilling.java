/*
 * Reads the getGifBilling value of the first UtilsAddons record in the default Realm and hands it
 * to a RealmLoadingBillingGif callback.
 */
package com.dralatix.addonss.utils;

import android.util.Log;

import com.dralatix.addonss.data.objects.UtilsAddons;
import com.dralatix.addonss.utils.callbacks.RealmLoadingBillingGif;

import io.realm.Realm;
import io.realm.exceptions.RealmException;

public class RealmUtilsGifBilling {

    private final RealmLoadingBillingGif realmLoadingBillingGif;

    public RealmUtilsGifBilling(RealmLoadingBillingGif realmLoadingBillingGif) {
        this.realmLoadingBillingGif = realmLoadingBillingGif;
    }

    public void getDataRealm() {
        Realm realm = Realm.getDefaultInstance();
        try {
            UtilsAddons utilsAddons = realm.where(UtilsAddons.class).findFirst();
            if (utilsAddons != null) {
                // The callback runs while the Realm is still open.
                realmLoadingBillingGif.realmLoadedGifBilling(utilsAddons.getGifBilling());
            } else {
                // With no stored record the callback still fires, receiving null.
                realmLoadingBillingGif.realmLoadedGifBilling(null);
            }
        } catch (RealmException re) {
            // On RealmException only the message is logged and the callback is not called.
            Log.e("RealmError", re.getMessage());
        } finally {
            // The instance from getDefaultInstance is closed in finally on every path.
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }
}
