package billing;

/**
 * Stand-in for Play Billing's ready-made results, named by meaning.
 */
public class BillingResponses {
    public static final PurchaseResponse OK = of(0, "");
    public static final PurchaseResponse TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final PurchaseResponse SERVICE_DISCONNECTED = of(-1, "Service not connected.");
    public static final PurchaseResponse BILLING_UNAVAILABLE = of(3, "Billing service unavailable on device.");
    public static final PurchaseResponse ERROR = of(6, "An internal error occurred.");
    public static final PurchaseResponse CLIENT_CONNECTING = of(5, "Client is already connecting.");
    public static final PurchaseResponse INVALID_PURCHASE_TOKEN = of(5, "Invalid purchase token.");
    public static final PurchaseResponse INVALID_PRODUCT_TYPE = of(5, "Invalid product type.");
    public static final PurchaseResponse EMPTY_SKU_TYPE = of(5, "SKU type can't be empty.");
    public static final PurchaseResponse ACKNOWLEDGE_NOT_SUPPORTED = of(-2, "Acknowledge is not supported.");
    public static final PurchaseResponse SUBSCRIPTIONS_NOT_SUPPORTED = of(-2, "Subscriptions are not supported.");
    public static final PurchaseResponse EXTRA_PARAMS_NOT_SUPPORTED = of(-2, "Extra params are not supported.");
    public static final PurchaseResponse MULTI_ITEM_NOT_SUPPORTED = of(-2, "Multi-item purchases are not supported.");
    public static final PurchaseResponse PRODUCT_DETAILS_NOT_SUPPORTED = of(-2, "Product details are not supported.");
    public static final PurchaseResponse ALTERNATIVE_BILLING_NOT_SUPPORTED = of(-2, "Alternative billing is not supported.");
    public static final PurchaseResponse OFFER_TOKEN_NOT_SUPPORTED = of(-2, "Offer tokens are not supported.");

    private static PurchaseResponse of(int code, String message) {
        PurchaseResponse response = new PurchaseResponse();
        response.responseCode = code;
        response.debugMessage = message;
        return response;
    }
}
