package billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Play Store's billing service. Its catalogue sells "garvevex.premium" (inapp).
 * No payment is made: it owns no purchase unless a test adds one to OWNED, and a buy intent answers
 * USER_CANCELED, or ITEM_ALREADY_OWNED for an owned product. It signs nothing.
 */
public final class PlayStore {
    /** The product ids owned; only a test's own call adds one. */
    public static final List<String> OWNED = Collections.synchronizedList(new ArrayList<String>());

    public static SkuDetails skuDetails(String id, String type) throws JSONException {
        if (!"garvevex.premium".equals(id) || !"inapp".equals(type)) {
            return null;
        }
        return new SkuDetails(new JSONObject().put("productId", id).put("type", type).toString());
    }

    public static List<Purchase> owned(String type) throws JSONException {
        List<Purchase> purchases = new ArrayList<>();
        for (String id : purchaseData(type)) {
            purchases.add(new Purchase(id, ""));
        }
        return purchases;
    }

    public static List<PurchaseHistoryRecord> history(String type) throws JSONException {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (String id : purchaseData(type)) {
            records.add(new PurchaseHistoryRecord(id, ""));
        }
        return records;
    }

    public static Bundle buyIntent(String sku, String type) {
        Bundle bundle = new Bundle();
        boolean owned = OWNED.contains(sku);
        bundle.putInt("RESPONSE_CODE", owned ? 7 : 1);
        bundle.putString("DEBUG_MESSAGE", owned ? "Item is already owned." : "No payment was made.");
        return bundle;
    }

    private static List<String> purchaseData(String type) throws JSONException {
        List<String> data = new ArrayList<>();
        if ("inapp".equals(type)) {
            synchronized (OWNED) {
                for (String id : OWNED) {
                    data.add(new JSONObject().put("productId", id).put("purchaseToken", "token." + id)
                            .put("purchaseState", 0).put("acknowledged", true).toString());
                }
            }
        }
        return data;
    }
}
