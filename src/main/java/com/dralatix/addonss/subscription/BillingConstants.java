/*
 * Holds the fixed product id and product type that the billing queries use.
 */
package com.dralatix.addonss.subscription;

import com.android.billingclient.api.BillingClient;

public class BillingConstants {

    public static final String PRODUCT_ID = "com.petrsubsmb";
    public static final String PRODUCT_TYPE = BillingClient.ProductType.SUBS;
}
