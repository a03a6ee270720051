package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for Play Billing's ready-made results, named by meaning.
 */
public class BillingResponses {
    public static final BillingResult OK = of(0, "");
    public static final BillingResult TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final BillingResult SERVICE_DISCONNECTED = of(-1, "Service not connected.");
    public static final BillingResult BILLING_UNAVAILABLE = of(3, "Billing service unavailable on device.");
    public static final BillingResult ERROR = of(6, "An internal error occurred.");
    public static final BillingResult CLIENT_CONNECTING = of(5, "Client is already connecting.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = of(5, "Invalid purchase token.");
    public static final BillingResult INVALID_PRODUCT_TYPE = of(5, "Invalid product type.");
    public static final BillingResult EMPTY_SKU_TYPE = of(5, "SKU type can't be empty.");
    public static final BillingResult ACKNOWLEDGE_NOT_SUPPORTED = of(-2, "Acknowledge is not supported.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = of(-2, "Subscriptions are not supported.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = of(-2, "Extra params are not supported.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = of(-2, "Multi-item purchases are not supported.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = of(-2, "Product details are not supported.");
    public static final BillingResult ALTERNATIVE_BILLING_NOT_SUPPORTED = of(-2, "Alternative billing is not supported.");
    public static final BillingResult OFFER_TOKEN_NOT_SUPPORTED = of(-2, "Offer tokens are not supported.");

    private static BillingResult of(int code, String message) {
        BillingResult response = new BillingResult();
        response.responseCode = code;
        response.debugMessage = message;
        return response;
    }
}
