package com.android.billingclient.api;

import org.json.JSONException;

/**
 * Stand-in for Play Billing's PurchaseHistoryRecord, which holds what a Purchase holds.
 */
public class PurchaseHistoryRecord extends Purchase {
    public PurchaseHistoryRecord(String json, String signature) throws JSONException {
        super(json, signature);
    }
}
