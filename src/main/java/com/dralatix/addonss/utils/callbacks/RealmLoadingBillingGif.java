/*
 * Callback that hands a single String result back to its implementer.
 */
package com.dralatix.addonss.utils.callbacks;

public interface RealmLoadingBillingGif {
    void realmLoadedGifBilling(String loadingBillingGif);
}
