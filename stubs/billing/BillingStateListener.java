package billing;

/**
 * Stand-in for Play Billing's listener of the state of the connection.
 */
public interface BillingStateListener {
    void onBillingSetupFinished(PurchaseResponse billingResult);
}
