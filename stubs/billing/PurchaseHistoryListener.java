package billing;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Stand-in for Play Billing's listener of the purchase history.
 */
public interface PurchaseHistoryListener {
    void onPurchaseHistoryResponse(PurchaseResponse billingResult, List<PurchaseHistoryRecord> records);
}
