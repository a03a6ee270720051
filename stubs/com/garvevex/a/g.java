package com.garvevex.a;

/**
 * Stand-in for the in-app billing v3 helper's purchase.
 */
public class g {
    /** The sku. */
    public final String d;

    public g(String sku) {
        d = sku;
    }
}
