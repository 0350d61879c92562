/*
 * Wraps the server's add-on list, which Gson reads from the JSON key "addon" into addonsList.
 */
package com.dralatix.addonss.data.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddonObject {

    @SerializedName("addon")
    List<Addon> addonsList;

    public List<Addon> getAddonsList() {
        return addonsList;
    }

    public void setAddonsList(List<Addon> addonsList) {
        this.addonsList = addonsList;
    }
}
