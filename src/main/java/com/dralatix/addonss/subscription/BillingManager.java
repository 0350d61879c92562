/*
 * Connects to the Play Billing client, loads the subscription's product details and existing
 * purchases, and launches the purchase flow for one product. Setup and subscribe route their work
 * through executeServiceRequest, which runs it at once when connected or first starts a connection
 * and runs it after a successful setup. Purchases from the startup query and from
 * onPurchasesUpdated all end in completePurchase, which records the state, acknowledges the
 * purchase and notifies the listener set by the last subscribe call. Product details arrive
 * asynchronously, so subscribe does nothing until the details map holds the requested id.
 */
package com.dralatix.addonss.subscription;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";

    /**
     * Product id to details, filled by queryProduct's callback and read by subscribe.
     */
    private final HashMap<String, ProductDetails> productDetailsMap;
    private BillingClient billingClient;
    /**
     * Changed only by the connection listener; false makes the next request start a new
     * connection.
     */
    private boolean isServiceConnected = false;
    private final Activity activity;
    private SubscribeListener subscribeListener;
    /**
     * Static, so the last purchase state seen by any instance is shared by all instances and
     * outlives this object.
     */
    private static boolean isPurchased;

    public BillingManager(Activity activity) {
        this.activity = activity;
        productDetailsMap = new HashMap<>();
        // Setup starts the connection immediately, so the details map begins filling as soon as
        // the manager exists.
        billingSetup();
    }

    private void billingSetup() {
        // enablePendingPurchases lets the client report purchases still awaiting payment; those
        // reach completePurchase with a state other than PURCHASED.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // Both queries run only after a successful connection; if setup fails neither runs and the
        // details map stays empty.
        executeServiceRequest(() -> {
            queryPurchases();
            queryProduct();
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result,
                                   @Nullable List<Purchase> list) {
        // An OK result with a null list falls through to the error branch and is only logged.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                completePurchase(purchase);
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            showLogInfo("onPurchasesUpdated: Purchase Canceled");
        } else {
            showLogInfo("onPurchasesUpdated: Error");
        }
    }

    private void queryPurchases() {

        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingConstants.PRODUCT_TYPE)
                .build();

        // Restores the state of existing subscriptions at startup; a non-OK result is ignored
        // without a log.
        billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : purchases) {
                    completePurchase(purchase);
                }
            }
        });
    }

    private void queryProduct() {

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(buildProductList())
                .build();

        billingClient.queryProductDetailsAsync(params, (billingResult, productDetails) -> {
            // Each returned product replaces any earlier entry with the same id.
            if (!productDetails.isEmpty()) {
                for (ProductDetails product : productDetails) {
                    productDetailsMap.put(product.getProductId(), product);
                }
            } else {
                showLogInfo("onProductDetailsResponse: No products");
            }
        });
    }

    // Picks the offer token of the offer containing the cheapest pricing phase
    private String getOfferToken(List<ProductDetails.SubscriptionOfferDetails> list) {
        // A null or empty offer list yields an empty token. Example: offer A has phases of 0 and
        // 4,990,000 micros, offer B one phase of 3,990,000; A's 0 sets price to 0 first and
        // nothing is lower, so A's token is returned. Because the test is strict, a tie keeps the
        // offer seen first.
        String token = "";
        if (list != null) {

            int price = Integer.MAX_VALUE;

            for (ProductDetails.SubscriptionOfferDetails offerDetails : list) {

                List<ProductDetails.PricingPhase> phases = offerDetails.getPricingPhases()
                        .getPricingPhaseList();

                for (ProductDetails.PricingPhase phase : phases) {
                    if (phase.getPriceAmountMicros() < price) {
                        price = (int) phase.getPriceAmountMicros();
                        token = offerDetails.getOfferToken();
                    }
                }
            }
        }
        return token;
    }

    /**
     * A one-entry list with the fixed product id and type, so only that product's details are
     * queried.
     */
    private ImmutableList<QueryProductDetailsParams.Product> buildProductList() {
        return ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(BillingConstants.PRODUCT_ID)
                        .setProductType(BillingConstants.PRODUCT_TYPE)
                        .build()
        );
    }

    public void subscribe(String productId, SubscribeListener subscribeListener) {

        // Stored before the request, so any purchase completed afterwards, including through
        // onPurchasesUpdated, reports to this listener.
        this.subscribeListener = subscribeListener;

        executeServiceRequest(() -> {
            // If details have not loaded yet, or the id was never queried, the call returns
            // without launching the flow or calling the listener.
            if (!productDetailsMap.containsKey(productId)) {
                return;
            }

            ProductDetails selectedProduct = productDetailsMap.get(productId);
            if (selectedProduct != null) {

                List<ProductDetails.SubscriptionOfferDetails> offerList =
                        selectedProduct.getSubscriptionOfferDetails();

                ProductDetailsParams.Builder productParamsBuilder = ProductDetailsParams.newBuilder();
                productParamsBuilder.setProductDetails(selectedProduct);

                // Subscription products carry an offer list, and the token of the offer with the
                // cheapest phase is attached.
                if (offerList != null) {
                    String offerToken = getOfferToken(offerList);
                    productParamsBuilder.setOfferToken(offerToken);
                }

                ImmutableList<ProductDetailsParams> productDetailsList = ImmutableList.of(
                        productParamsBuilder.build()
                );

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsList)
                        .build();

                // The outcome arrives later through onPurchasesUpdated, not as a return value
                // here.
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        });
    }

    private void completePurchase(Purchase purchase) {
        // Overwritten for each purchase passed in, so when several are reported the last one
        // decides the stored state.
        isPurchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;

        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        // After destroy the client is null, so acknowledgement is skipped but the listener is
        // still notified.
        if (billingClient != null)
            billingClient.acknowledgePurchase(params, billingResult -> {});

        if (subscribeListener != null) {
            subscribeListener.onResult(isPurchased);
        }
    }

    /**
     * Reflects the most recent completePurchase from any instance; false until one has run.
     */
    public boolean isPurchased() {
        return isPurchased;
    }

    public interface SubscribeListener {
        void onResult(boolean status);
    }

    private void startServiceConnection(Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // On a non-OK setup result the flag stays false and the given runnable is not run.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Nothing reconnects here; the next executeServiceRequest call starts a new
                // connection.
                isServiceConnected = false;
            }
        });
    }

    private void executeServiceRequest(Runnable runnable) {
        if (isServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    public void destroy() {
        // Ends and drops the client only when it reports ready; a client that is not ready is left
        // in place.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    private void showLogInfo(String message) {
        // Logs at error level, including for user cancellations.
        Log.e(TAG, message);
    }
}
