package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's ProductDetailsParams.
 */
public final class c_2 {
}
