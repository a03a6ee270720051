package billing;

import com.android.billingclient.api.PurchasesResponseListener;

import playbilling.ArrayReadOnlyList;

/**
 * Stand-in for Play Billing's timeout of the owned-purchases query: reports it with no purchases.
 */
public final class PurchasesTimeout implements Runnable {
    public final PurchasesResponseListener listener;

    public PurchasesTimeout(PurchasesResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onQueryPurchasesResponse(BillingResponses.TIMEOUT, ArrayReadOnlyList.EMPTY);
    }
}
