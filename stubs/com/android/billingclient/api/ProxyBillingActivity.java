package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for Play Billing's ProxyBillingActivity, the host of the store's buy screen.
 */
public class ProxyBillingActivity extends Activity {
}
