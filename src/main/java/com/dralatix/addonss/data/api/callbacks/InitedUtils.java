/*
 * Receives the utility settings once a server fetch has succeeded.
 */
package com.dralatix.addonss.data.api.callbacks;

import com.dralatix.addonss.data.objects.UtilsAddons;

public interface InitedUtils {
    void isLoadedUtils(UtilsAddons utilsAddons);
}
