package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

/**
 * Stand-in for Play Billing's buy-intent call with extra parameters, which the stand-in store does
 * not need.
 */
public final class BuyIntentCall extends LegacyBuyIntentCall {
    public BuyIntentCall(BillingClientImpl client, int apiVersion, String sku, String type,
                         BillingFlowParams params, Bundle extraParams) {
        super(client, sku, type);
    }
}
