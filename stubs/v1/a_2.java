package v1;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseParams.
 */
public final class a_2 {
    /** The purchase token. */
    public String a;
}
