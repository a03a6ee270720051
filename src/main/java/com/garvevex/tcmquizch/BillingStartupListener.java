/*
 * Runs when the billing connection finishes setting up and, on an OK result, queries in-app
 * purchases to set the app-wide unlock flags. Each non-pending purchase whose signature passes
 * Security.verifyPurchase sets MyApplication's purchased flag for a premium SKU, or adsDisabled
 * for the remove-ads SKU; nothing here clears either flag. When the client is not ready or f
 * returns null, the same listener is called directly with a failure result and an empty list, so
 * no flag changes.
 */
package com.garvevex.tcmquizch;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import billing.BillingResponses;
import billing.PurchasesQuery;
import billing.PurchasesTimeout;
import playbilling.ArrayReadOnlyList;
import playbilling.BillingHelper;
import security.Security;

public class BillingStartupListener implements BillingClientStateListener {

	public final MainActivity activity;

	public BillingStartupListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {
		// Any other setup result is ignored, with no retry and no log.
		if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
			Log.i(activity.logTag, "Connected to billing client");
			final BillingClient billingClient = activity.billingClient;
			final PurchasesResponseListener purchasesListener = new PurchasesResponseListener() {
				@Override
				public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
					// The direct call at the end passes an empty list, so the loop runs zero times
					// there; billingResult is never read.
					for (Purchase purchase : purchaseList) {
						// a raw state of 4 is pending, every other state counts as purchased
						final int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
						if (purchaseState == 1) {
							// Purchases that fail signature verification are skipped without a
							// log.
							if (Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
								// Premium is tested first; "garvevex.removeads" counts only
								// otherwise. The options menu is invalidated so it is rebuilt for
								// premium.
								if (purchase.getSkus().contains("garvevex.premium") || purchase.getSkus().contains("garvevex.premium_removeads")) {
									MyApplication.getInstance().purchased = true;
									activity.invalidateOptionsMenu();
									Log.i(activity.logTag, "It is Premium version");
								} else if (purchase.getSkus().contains("garvevex.removeads")) {
									MyApplication.getInstance().adsDisabled = true;
									Log.i(activity.logTag, "Ads will be removed");
								}
							}
						}
					}
				}
			};
			// The cast requires activity.billingClient to be a BillingClientImpl; any other
			// implementation throws ClassCastException.
			final BillingClientImpl client = (BillingClientImpl) billingClient;
			BillingResult result;
			if (!client.isReady()) {
				result = BillingResponses.SERVICE_DISCONNECTED;
			} else if (TextUtils.isEmpty("inapp")) {
				BillingHelper.logWarning("BillingClient", "Please provide a valid product type.");
				result = BillingResponses.INVALID_PRODUCT_TYPE;
			} else {
				// a running query reports to the listener itself
				if (client.f(new PurchasesQuery(client, "inapp", purchasesListener), 30000L,
						new PurchasesTimeout(purchasesListener, 0), client.b()) != null) {
					return;
				}
				result = client.d();
			}
			purchasesListener.onQueryPurchasesResponse(result, ArrayReadOnlyList.EMPTY);
		}
	}

}
