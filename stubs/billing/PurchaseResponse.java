package billing;

/**
 * Stand-in for Play Billing's BillingResult: a response code and its debug message.
 */
public class PurchaseResponse {
    public int responseCode;
    public String debugMessage = "";
}
