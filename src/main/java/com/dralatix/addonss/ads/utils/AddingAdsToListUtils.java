/*
 * Static helper class whose one method receives a list of Object items.
 */
package com.dralatix.addonss.ads.utils;

import java.util.ArrayList;

public class AddingAdsToListUtils {

    public static void addNativeToMainList(ArrayList<Object> list) {
    }
}
