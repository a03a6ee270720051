package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's owned-purchases query: asks the store, answers on the main thread.
 */
public final class PurchasesQuery implements Callable<Object> {
    public final BillingClientImpl client;
    public final String type;
    public final PurchasesResponseListener listener;

    public PurchasesQuery(BillingClientImpl client, String type, PurchasesResponseListener listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        final List<Purchase> purchases = PlayStore.owned(type);
        client.c.post(new Runnable() {
            @Override
            public void run() {
                // Always answers OK from one page; Play Billing follows continuation tokens and
                // reports the store's code.
                listener.onQueryPurchasesResponse(BillingResponses.OK, purchases);
            }
        });
        return null;
    }
}
