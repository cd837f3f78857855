/*
 * Stand-in for the Play Billing library (not served here in a form this code fits). It is an
 * offline store: nothing is bought unless a test records a purchase with BillingClient.recordPurchase.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    private final String sku;
    private final String orderId;
    private final int purchaseState;
    boolean acknowledged;

    public Purchase(String sku, String orderId, int purchaseState) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return "token-" + orderId;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
