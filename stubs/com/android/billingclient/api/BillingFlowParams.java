package com.android.billingclient.api;

import playbilling.ReadOnlyList;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingFlowParams. The letters are the fields of the flow that the
 * caller fills in: a, whether the first product names a package; b, the obfuscated account id; c,
 * the old purchase token; d, the obfuscated profile id; e, the proration mode; f, the
 * ProductDetailsParams; g, the SkuDetails; h, whether it is a VR purchase flow.
 */
public class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ReadOnlyList f;
    public ArrayList<SkuDetails> g;
    public boolean h;

    /** Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams. */
    public static final class ProductDetailsParams {
    }
}
