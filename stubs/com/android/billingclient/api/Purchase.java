package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's Purchase: the store's JSON and its signature.
 */
public class Purchase {
    /** The original JSON. */
    public final String a;
    /** The signature. */
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    /** The product id. */
    public String a() {
        return c.optString("productId");
    }
}
