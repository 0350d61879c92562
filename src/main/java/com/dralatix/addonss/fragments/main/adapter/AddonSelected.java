/*
 * Callback the adapter calls when an addon image is tapped.
 */
package com.dralatix.addonss.fragments.main.adapter;

import com.dralatix.addonss.data.objects.Addon;

public interface AddonSelected {
    void addonSelected(Addon addon, int position);
}
