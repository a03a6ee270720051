/*
 * Handles the purchase-history answer for the dialog's restore button. After closing the progress
 * dialog, it checks each record's signature. A premium SKU sets the purchased flag, calls the
 * listener and shows a toast; the remove-ads SKU sets adsDisabled instead. A not-found toast
 * follows the loop unless purchased is set, while a failed result or a null list shows the failure
 * toast instead.
 */
package com.garvevex.tcmquizch;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

import security.Security;

public class RestorePurchaseListener implements PurchaseHistoryResponseListener {

	public final UpgradeDialog upgradeDialog;
	public final ProgressDialog progressDialog;

	public RestorePurchaseListener(UpgradeDialog upgradeDialog, ProgressDialog progressDialog) {
		this.upgradeDialog = upgradeDialog;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
		// Closed first, so every outcome ends the spinner, including the null list from
		// UpgradeDialog's fallback.
		progressDialog.dismiss();
		if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseHistoryRecordList != null) {
			for (final PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
				if (Security.verifyPurchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature())) {
					// Premium is tested first for each record; "garvevex.removeads" counts only when
					// premium did not match.
					if (purchaseHistoryRecord.getSkus().contains("garvevex.premium") || purchaseHistoryRecord.getSkus().contains("garvevex.premium_removeads")) {
						MyApplication.getInstance().purchased = true;
						upgradeDialog.listener.onPremium();
						Log.e(upgradeDialog.tag, "Purchase has been restored");
						Toast.makeText(upgradeDialog.context,
								upgradeDialog.context.getText(R.string.text_purchase_restored),
								Toast.LENGTH_SHORT).show();
					} else if (purchaseHistoryRecord.getSkus().contains("garvevex.removeads")) {
						MyApplication.getInstance().adsDisabled = true;
						Log.e(upgradeDialog.tag, "Ads will be removed");
					}
				} else {
					Log.i(upgradeDialog.tag, "Purchase has bad signature");
				}
			}
			// The flag is read from MyApplication, so a value set earlier, for example by the
			// startup query, also suppresses the not-found toast.
			if (MyApplication.getInstance().purchased)
				return;
			Toast.makeText(upgradeDialog.context,
					upgradeDialog.context.getText(R.string.text_purchase_not_found),
					Toast.LENGTH_SHORT).show();
		} else {
			Log.e(upgradeDialog.tag, "Failed to restore purchase: " + billingResult.responseCode);
			Toast.makeText(upgradeDialog.context,
					upgradeDialog.context.getText(R.string.text_fail_to_restore_purchase),
					Toast.LENGTH_SHORT).show();
		}
	}

}
