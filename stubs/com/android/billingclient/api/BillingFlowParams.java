package com.android.billingclient.api;

import playbilling.ReadOnlyList;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingFlowParams.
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
}
