/*
 * Builds the upgrade dialog and, once it is shown, wires its continue, cancel and restore buttons
 * to the billing client. Continue and restore each close the dialog, show a progress spinner and
 * start a 30000 ms in-app query. Continue asks for product details for "garvevex.premium",
 * answered to PurchaseFlowListener; restore asks for purchase history, answered to
 * RestorePurchaseListener. Both listeners read context, billingClient, tag and listener back from
 * this builder. When the client is not ready or f returns null, the listener is called directly
 * with the failure result and a null list.
 */
package com.garvevex.tcmquizch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

import billing.BillingResponses;
import billing.PurchaseHistoryQuery;
import billing.PurchaseHistoryTimeout;
import billing.SkuDetailsQuery;
import billing.SkuDetailsTimeout;
import billing.SkuItem;
import playbilling.BillingHelper;

public class UpgradeDialog extends AlertDialog.Builder {

	/**
	 * Log tag shared by PurchaseFlowListener and RestorePurchaseListener.
	 */
	public final String tag = UpgradeDialog.class.getSimpleName();

	/**
	 * Must be an Activity for the purchase flow, which casts it in order to start the purchase
	 * screen.
	 */
	public final Context context;

	/**
	 * Cast to BillingClientImpl by both button handlers and by PurchaseFlowListener, so any other
	 * implementation throws ClassCastException.
	 */
	public final BillingClient billingClient;
	public final PremiumListener listener;

	public UpgradeDialog(Context context, BillingClient billingClient, PremiumListener listener) {
		super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

		this.context = context;
		this.billingClient = billingClient;
		this.listener = listener;

		setView(R.layout.dialog_upgrade);
		setTitle(R.string.action_upgrade);

		// The listeners are null here because show() replaces each button's click handler once the
		// dialog exists. Those handlers dismiss the dialog themselves.
		setPositiveButton(context.getString(R.string.text_continue), null);
		setNegativeButton(context.getString(R.string.text_cancel), null);
		setNeutralButton(context.getString(R.string.text_restore_purchase), null);
	}

	@Override
	public AlertDialog show() {
		// create() and show() must come before getButton, which returns null until the dialog has
		// been shown.
		final AlertDialog alertDialog = create();
		alertDialog.show();
		//set positive button
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
				final ProgressDialog progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(context.getString(R.string.text_please_wait));
				progressDialog.show();
				final ArrayList<String> productIdList = new ArrayList<>();
				productIdList.add("garvevex.premium");
				final ArrayList<String> skuList = new ArrayList<>(productIdList);
				final PurchaseFlowListener purchaseFlowListener = new PurchaseFlowListener(UpgradeDialog.this, progressDialog);
				final BillingClientImpl client = (BillingClientImpl) billingClient;
				BillingResult result;
				if (!client.isReady()) {
					result = BillingResponses.SERVICE_DISCONNECTED;
				} else if (!TextUtils.isEmpty("inapp")) {
					final ArrayList<SkuItem> skuItems = new ArrayList<>();
					for (String sku : skuList) {
						// An empty SKU throws IllegalArgumentException; the list here holds only
						// "garvevex.premium".
						if (TextUtils.isEmpty(sku)) {
							throw new IllegalArgumentException("SKU must be set.");
						}
						skuItems.add(new SkuItem(sku));
					}
					// a running query reports to the listener itself
					if (client.f(new SkuDetailsQuery(client, "inapp", skuItems, purchaseFlowListener), 30000L,
							new SkuDetailsTimeout(purchaseFlowListener, 0), client.b()) != null) {
						return;
					}
					result = client.d();
				} else {
					BillingHelper.logWarning("BillingClient", "Please fix the input params. SKU type can't be empty.");
					result = BillingResponses.EMPTY_SKU_TYPE;
				}
				// With a null list, PurchaseFlowListener only closes the spinner, so this failure
				// shows no message.
				purchaseFlowListener.onSkuDetailsResponse(result, null);
			}
		});
		//set negative button
		alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		//set neutral button
		alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
				final ProgressDialog progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(context.getString(R.string.text_please_wait));
				progressDialog.show();
				final RestorePurchaseListener restorePurchaseListener = new RestorePurchaseListener(UpgradeDialog.this, progressDialog);
				final BillingClientImpl client = (BillingClientImpl) billingClient;
				BillingResult result;
				if (!client.isReady()) {
					result = BillingResponses.SERVICE_DISCONNECTED;
				} else {
					// a running query reports to the listener itself
					if (client.f(new PurchaseHistoryQuery(client, "inapp", restorePurchaseListener), 30000L,
							new PurchaseHistoryTimeout(restorePurchaseListener, 0), client.b()) != null) {
						return;
					}
					result = client.d();
				}
				// A null list makes RestorePurchaseListener show the failure toast.
				restorePurchaseListener.onPurchaseHistoryResponse(result, null);
			}
		});
		return alertDialog;
	}

	/**
	 * Called once a verified purchase whose id contains "garvevex.premium" is found.
	 */
	public interface PremiumListener {
		/**
		 * Invoked by PurchaseFlowListener and RestorePurchaseListener after they set
		 * MyApplication's purchased flag. Restore may invoke it more than once.
		 */
		void onPremium();
	}

}
