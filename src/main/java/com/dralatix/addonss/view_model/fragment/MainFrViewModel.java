/*
 * Holds the main fragment's addon list, read once from Realm when the model is constructed. It
 * also exposes the selected addon and its title as LiveData for observers.
 */
package com.dralatix.addonss.view_model.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.data.utils.realm.getting_data.RealmUtilsGetting;

import java.util.ArrayList;
import java.util.List;

public class MainFrViewModel extends ViewModel {

    public MutableLiveData<String> titleEvent = new MutableLiveData<>();

    private RealmUtilsGetting realmUtilsGetting;

    private MutableLiveData<List<Object>> liveDataListAddonsObject = new MutableLiveData<>();

    public MutableLiveData<Object> currentAddonLiveData = new MutableLiveData<>();


    public MainFrViewModel() {
        loadData();
    }


    private void loadData() {

        realmUtilsGetting = new RealmUtilsGetting();
        // Copied into a new list of Object before the Realm is closed below.
        List<Object> finalList = new ArrayList<>(realmUtilsGetting.getAddonsList());
        liveDataListAddonsObject.setValue(finalList);

        realmUtilsGetting.closeRealm();
    }


    public MutableLiveData<List<Object>> getListAddonsObjectLiveData() {
        return liveDataListAddonsObject;
    }

    public void onAddonSelected(Addon addon) {
        currentAddonLiveData.setValue(addon);
        // postValue hands the title over asynchronously. The setValue above updates the current
        // addon at once and must run on the main thread.
        titleEvent.postValue(addon.getTitle());
    }
}
