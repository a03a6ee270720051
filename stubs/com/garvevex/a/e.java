package com.garvevex.a;

/**
 * Stand-in for the in-app billing v3 helper's result.
 */
public class e {
    public final int response;

    public e(int response) {
        this.response = response;
    }

    /** Whether it failed. */
    public boolean b() {
        return response != 0;
    }
}
