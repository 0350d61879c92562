/*
 * Receives the add-on list once a server fetch has succeeded.
 */
package com.dralatix.addonss.data.api.callbacks;

import com.dralatix.addonss.data.objects.Addon;

import java.util.List;

public interface InitedAddonsList {
    void isLoadedAddonsList(List<Addon> addonsList);
}
