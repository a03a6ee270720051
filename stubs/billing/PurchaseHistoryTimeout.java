package billing;

import com.android.billingclient.api.PurchaseHistoryResponseListener;

/**
 * Stand-in for Play Billing's timeout of the purchase history query.
 */
public final class PurchaseHistoryTimeout implements Runnable {
    public final PurchaseHistoryResponseListener listener;

    public PurchaseHistoryTimeout(PurchaseHistoryResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchaseHistoryResponse(BillingResponses.TIMEOUT, null);
    }
}
