package billing;

/**
 * Stand-in for Play Billing's timeout of the purchase history query.
 */
public final class PurchaseHistoryTimeout implements Runnable {
    public final PurchaseHistoryListener listener;

    public PurchaseHistoryTimeout(PurchaseHistoryListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchaseHistoryResponse(BillingResponses.TIMEOUT, null);
    }
}
