package billing;

import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * Stand-in for Play Billing's timeout of the product details query.
 */
public final class SkuDetailsTimeout implements Runnable {
    public final SkuDetailsResponseListener listener;

    public SkuDetailsTimeout(SkuDetailsResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResponses.TIMEOUT, null);
    }
}
