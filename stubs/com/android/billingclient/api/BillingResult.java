package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult: a response code and its debug message.
 */
public class BillingResult {
    public int responseCode;
    public String debugMessage = "";
}
