/*
 * Stand-in for the Play Billing library (not served here in a form this code fits). It is an
 * offline store: nothing is bought unless a test records a purchase with BillingClient.recordPurchase.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
