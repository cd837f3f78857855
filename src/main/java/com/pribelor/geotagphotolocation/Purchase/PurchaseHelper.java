/*
 * Wraps one BillingClient for an activity. The constructor builds the client and starts connecting
 * at once. Every answer, whether the setup code, owned purchases, product details or purchase
 * updates, goes to the one PurchaseHelperListener. serviceConnected tracks the link, but the query
 * methods do not check it, so callers should look at isServiceConnected first. handlePurchase
 * acknowledges a bought item once.
 */
package com.pribelor.geotagphotolocation.Purchase;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

/**
 * Talks to the app store's billing client for one screen and hands each answer to its listener.
 */
public class PurchaseHelper {

    /**
     * Receives every answer the helper gets: the setup result code, owned purchases, SKU details,
     * and updates coming from a purchase flow.
     */
    public interface PurchaseHelperListener {
        void onServiceConnected(int resultCode);

        void onPurchasehistoryResponse(List<Purchase> purchaseList);

        void onSkuQueryResponse(List<SkuDetails> skuDetailsList);

        void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseItemDetailsList);
    }

    private final Activity activity;
    private final PurchaseHelperListener listener;
    private final BillingClient billingClient;
    private boolean serviceConnected;

    public PurchaseHelper(Activity activity, PurchaseHelperListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Store purchase updates go straight to the listener. enablePendingPurchases must be
        // called before build, and it lets purchases still awaiting payment be delivered.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(listener::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK code counts as connected, but the listener still receives any other
                // code so it can react.
                serviceConnected = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                listener.onServiceConnected(billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Nothing here reconnects; the flag only turns false.
                serviceConnected = false;
            }
        });
    }

    public boolean isServiceConnected() {
        return serviceConnected;
    }

    public void getPurchasedItems(String skuType) {
        // queryPurchases answers synchronously, so the listener runs before this method returns;
        // the list it passes on may be null when the query fails.
        listener.onPurchasehistoryResponse(billingClient.queryPurchases(skuType).getPurchasesList());
    }

    public void getSkuDetails(List<String> skus, String skuType) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build();
        // The billing result is dropped, so on failure the listener gets whatever list the library
        // passes, which can be null.
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> listener.onSkuQueryResponse(skuDetailsList));
    }

    public void launchBillingFLow(SkuDetails skuDetails) {
        // The outcome arrives later through onPurchasesUpdated, not as a return value here.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    /**
     * A bought item must be acknowledged, or the store refunds it.
     */
    public void handlePurchase(Purchase purchase) {
        // Pending and already acknowledged purchases are skipped. The acknowledgement result is
        // ignored, so a failed call is not retried here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, billingResult -> {
            });
        }
    }
}
