package v1;

import billing.PurchaseResponse;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener.
 */
public interface g_2 {
    void v(PurchaseResponse result, List<Purchase> purchases);
}
