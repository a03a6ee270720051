package billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's acknowledge call: the store takes it and it answers OK on the main
 * thread.
 */
public final class AcknowledgeCall implements Callable<Object> {
    public final BillingClientImpl client;
    public final AcknowledgePurchaseParams params;
    public final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeCall(BillingClientImpl client, AcknowledgePurchaseParams params,
                           AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // Answers OK without reading params; Play Billing sends the token to the store and reports
        // its answer.
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(BillingResponses.OK);
            }
        });
        return null;
    }
}
