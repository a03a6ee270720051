package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's purchase history query: asks the store, answers on the main thread.
 */
public final class PurchaseHistoryQuery implements Callable<Object> {
    public final BillingClientImpl client;
    public final String type;
    public final PurchaseHistoryResponseListener listener;

    public PurchaseHistoryQuery(BillingClientImpl client, String type, PurchaseHistoryResponseListener listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        final List<PurchaseHistoryRecord> records = PlayStore.history(type);
        client.c.post(new Runnable() {
            @Override
            public void run() {
                // Always answers OK from one page; Play Billing follows continuation tokens and
                // reports the store's code.
                listener.onPurchaseHistoryResponse(BillingResponses.OK, records);
            }
        });
        return null;
    }
}
