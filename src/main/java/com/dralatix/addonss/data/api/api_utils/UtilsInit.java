/*
 * Fetches the shared utility settings from the server and passes the parsed UtilsAddons to an
 * InitedUtils listener. The request is queued, so getUtilsFromServer returns at once. The listener
 * runs later, and only for a 200 reply that has a body.
 */
package com.dralatix.addonss.data.api.api_utils;

import com.dralatix.addonss.UILApplication;
import com.dralatix.addonss.data.api.callbacks.InitedUtils;
import com.dralatix.addonss.data.objects.UtilsAddons;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilsInit {

    InitedUtils initedUtils;

    public UtilsInit(InitedUtils initedUtils) {
        this.initedUtils = initedUtils;
    }

    public void getUtilsFromServer() {

        UILApplication.getApi().getUtils().enqueue(new Callback<UtilsAddons>() {
            @Override
            public void onResponse(Call<UtilsAddons> call, Response<UtilsAddons> response) {
                if (response.code() == 200 && response.body() != null) {

                    initedUtils.isLoadedUtils(response.body());
                }
            }

            @Override
            public void onFailure(Call<UtilsAddons> call, Throwable t) {

            }
        });
    }
}
