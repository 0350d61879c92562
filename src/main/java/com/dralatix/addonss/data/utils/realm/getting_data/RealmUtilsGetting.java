/*
 * Reads add-ons from the default Realm opened when the object is built: the whole table as
 * detached copies, or one add-on by idUnique as a live object, null if none matches. closeRealm
 * releases that instance, after which a live add-on can no longer be read.
 */
package com.dralatix.addonss.data.utils.realm.getting_data;

import com.dralatix.addonss.data.objects.Addon;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
* Creating an object to work with the database
*/
public class RealmUtilsGetting {

    private final Realm realm = Realm.getDefaultInstance();

    public List<Addon> getAddonsList() {
        RealmResults<Addon> addons = realm.where(Addon.class).findAll();
        return realm.copyFromRealm(addons);
    }

    public Addon getSpecialAddon(String idUnique) {
        return realm.where(Addon.class).equalTo("idUnique", idUnique).findFirst();
    }

    public ArrayList<String> convertAddonRealmListToArray (RealmList<String> list) {
        return new ArrayList<>(list);
    }

    public void closeRealm(){
        if (!realm.isClosed()){
            realm.close();
        }
    }
}
