package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's product details query: asks the store, answers on the main thread.
 */
public final class SkuDetailsQuery implements Callable<Object> {
    public final BillingClientImpl client;
    public final String type;
    public final List<SkuItem> items;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsQuery(BillingClientImpl client, String type, List<SkuItem> items, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        final List<SkuDetails> details = new ArrayList<>();
        // Asks for every item in one pass and always answers OK; Play Billing asks in batches of
        // 20 and reports the store's code.
        for (SkuItem item : items) {
            SkuDetails found = PlayStore.skuDetails(item.id, type);
            if (found != null) {
                details.add(found);
            }
        }
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(BillingResponses.OK, details);
            }
        });
        return null;
    }
}
