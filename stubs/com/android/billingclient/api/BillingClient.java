package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClient.
 */
public abstract class BillingClient {
    /** Whether the client is connected and ready. */
    public abstract boolean isReady();

    public @interface BillingResponseCode {
        int OK = 0;
        int ITEM_ALREADY_OWNED = 7;
    }
}
