package billing;

import playbilling.ArrayReadOnlyList;

/**
 * Stand-in for Play Billing's timeout of the owned-purchases query: reports it with no purchases.
 */
public final class PurchasesTimeout implements Runnable {
    public final PurchasesListener listener;

    public PurchasesTimeout(PurchasesListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchasesResponse(BillingResponses.TIMEOUT, ArrayReadOnlyList.EMPTY);
    }
}
