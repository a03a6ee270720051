package com.garvevex.a;

/**
 * Stand-in for the in-app billing v3 helper's purchase.
 */
public class Purchase {
    public final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }
}
