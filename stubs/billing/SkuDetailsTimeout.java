package billing;

/**
 * Stand-in for Play Billing's timeout of the product details query.
 */
public final class SkuDetailsTimeout implements Runnable {
    public final SkuDetailsListener listener;

    public SkuDetailsTimeout(SkuDetailsListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResponses.TIMEOUT, null);
    }
}
