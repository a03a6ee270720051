package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for Play Billing's listener of the owned purchases.
 */
public interface PurchasesListener {
    void onPurchasesResponse(PurchaseResponse billingResult, List<Purchase> purchases);
}
