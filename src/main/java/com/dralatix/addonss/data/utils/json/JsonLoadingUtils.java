/*
 * Starts both server loads and routes each result to its own listener. getDataFromServer queues
 * the add-on request, then the utility request. Both run asynchronously, so either listener may
 * fire first, and neither waits for the other.
 */
package com.dralatix.addonss.data.utils.json;

import com.dralatix.addonss.data.api.api_utils.AddonsInit;
import com.dralatix.addonss.data.api.api_utils.UtilsInit;
import com.dralatix.addonss.data.api.callbacks.InitedAddonsList;
import com.dralatix.addonss.data.api.callbacks.InitedUtils;

public class JsonLoadingUtils {

    private InitedAddonsList initedAddonsList;
    private InitedUtils initedUtils;

    public JsonLoadingUtils(InitedAddonsList initedAddonsList, InitedUtils initedUtils) {
        this.initedAddonsList = initedAddonsList;
        this.initedUtils = initedUtils;
    }

    public void getDataFromServer() {
        loadAddonsFromServer();
        loadUtilsFromServer();
    }



    /**
     * Each call builds a fresh AddonsInit and sends a new request, so repeated calls are not
     * merged.
     */
    public void loadAddonsFromServer() {
        new AddonsInit(initedAddonsList).getAddonsFromServer();
    }

    public void loadUtilsFromServer() {
        new UtilsInit(initedUtils).getUtilsFromServer();
    }

}
