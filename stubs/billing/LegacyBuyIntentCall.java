package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's buy-intent call: answers the store's buy-intent Bundle.
 */
public class LegacyBuyIntentCall implements Callable<Bundle> {
    public final BillingClientImpl client;
    public final String sku;
    public final String type;

    public LegacyBuyIntentCall(BillingClientImpl client, String sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        // Answers without a BUY_INTENT, so no purchase screen ever opens.
        return PlayStore.buyIntent(sku, type);
    }
}
