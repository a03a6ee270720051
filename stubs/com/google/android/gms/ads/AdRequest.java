package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest.
 */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
