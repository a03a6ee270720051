package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import playbilling.BillingHelper;

/**
 * Stand-in for Play Billing's PURCHASES_UPDATED receiver: hands the response code and the
 * purchases to the listener.
 */
public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public final PurchasesUpdatedListener listener;
    public boolean registered;
    public final BillingBroadcastManager manager;

    public BillingBroadcastReceiver(BillingBroadcastManager manager, PurchasesUpdatedListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult();
        result.responseCode = BillingHelper.getResponseCode(extras, "BillingBroadcastManager");
        result.debugMessage = BillingHelper.getDebugMessage(extras, "BillingBroadcastManager");
        // With no purchase lists this gives an empty list; Play Billing also tries a single
        // INAPP_PURCHASE_DATA entry and otherwise hands null.
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = extras == null ? null : extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        for (int i = 0; data != null && signatures != null && i < data.size() && i < signatures.size(); i++) {
            try {
                purchases.add(new Purchase(data.get(i), signatures.get(i)));
            } catch (Exception e) {
                BillingHelper.logException("BillingBroadcastManager", "Got an exception trying to decode the purchase!", e);
            }
        }
        listener.onPurchasesUpdated(result, purchases);
    }
}
