package com.garvevex.a;

/**
 * Stand-in for the in-app billing v3 helper's result.
 */
public class IabResult {
    public final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isFailure() {
        return response != 0;
    }
}
