package com.android.billingclient.api;

import billing.BillingResponses;
import billing.PlayStore;
import billing.PurchasesListener;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's owned-purchases query: asks the store, answers on the main thread.
 */
public final class e_2 implements Callable<Object> {
    public final BillingClientImpl client;
    public final String type;
    public final PurchasesListener listener;

    public e_2(BillingClientImpl client, String type, PurchasesListener listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        final List<Purchase> purchases = PlayStore.owned(type);
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesResponse(BillingResponses.OK, purchases);
            }
        });
        return null;
    }
}
