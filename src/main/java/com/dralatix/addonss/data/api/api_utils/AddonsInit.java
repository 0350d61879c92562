/*
 * Fetches the full add-on list from the server and hands it to a listener. getAddonsFromServer
 * queues the request through the API object from UILApplication and returns at once. When the
 * reply arrives with status 200 and a body, the parsed list goes to isLoadedAddonsList.
 */
package com.dralatix.addonss.data.api.api_utils;

import android.util.Log;

import com.dralatix.addonss.UILApplication;
import com.dralatix.addonss.data.api.callbacks.InitedAddonsList;
import com.dralatix.addonss.data.objects.Addon;
import com.dralatix.addonss.data.objects.AddonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddonsInit {

    private final InitedAddonsList initedAddonsList;

    public AddonsInit(InitedAddonsList initedAddonsList) {
        this.initedAddonsList = initedAddonsList;
    }


    public void getAddonsFromServer() {

        UILApplication.getApi().getFullAddonList().enqueue(new Callback<AddonObject>() {
            @Override
            public void onResponse(Call<AddonObject> call, Response<AddonObject> response) {
                // Both checks are needed because any other status, such as 404, also reaches
                // onResponse, and those replies are dropped without calling the listener.
                if (response.code() == 200 && response.body() != null) {

                    List<Addon> addons = response.body().getAddonsList();

                    Log.e("TestRealm", "ADDONS LIST SIZE ex ---> " + addons.size());

                    initedAddonsList.isLoadedAddonsList(addons);

                }
            }

            @Override
            public void onFailure(Call<AddonObject> call, Throwable t) {

            }
        });
    }
}
