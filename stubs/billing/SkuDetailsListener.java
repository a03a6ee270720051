package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Stand-in for Play Billing's listener of the product details.
 */
public interface SkuDetailsListener {
    void onSkuDetailsResponse(PurchaseResponse billingResult, List<SkuDetails> skuDetailsList);
}
