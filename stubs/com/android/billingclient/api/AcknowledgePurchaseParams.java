/*
 * Stand-in for the Play Billing library (not served here in a form this code fits). It is an
 * offline store: nothing is bought unless a test records a purchase with BillingClient.recordPurchase.
 */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
