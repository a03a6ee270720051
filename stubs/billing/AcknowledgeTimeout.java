package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/**
 * Stand-in for Play Billing's acknowledge timeout: reports it to the listener.
 */
public final class AcknowledgeTimeout implements Runnable {
    public final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTimeout(AcknowledgePurchaseResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResponses.TIMEOUT);
    }
}
