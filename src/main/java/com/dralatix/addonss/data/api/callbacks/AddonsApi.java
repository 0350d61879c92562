/*
 * Declares the two GET requests. Each path is relative and resolves against Retrofit's configured
 * base address, returning a typed Call that is not yet sent.
 */
package com.dralatix.addonss.data.api.callbacks;

import com.dralatix.addonss.data.objects.AddonObject;
import com.dralatix.addonss.data.objects.UtilsAddons;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AddonsApi {

    @GET("files/owner/pets/m_addons.json")
    Call<AddonObject> getFullAddonList();

    @GET("files/owner/pets/m_addons_utils.json")
    Call<UtilsAddons> getUtils();
}
