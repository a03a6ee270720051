package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseParams.
 */
public final class AcknowledgePurchaseParams {
    public String purchaseToken;
}
