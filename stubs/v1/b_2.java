package v1;

import billing.PurchaseResponse;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
 */
public interface b_2 {
    void a(PurchaseResponse response);
}
