package com.garvevex.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the in-app billing v3 helper. No payment is made: a launch ends with a failed result
 * and no purchase, unless a test's own call has set nextPurchaseSucceeds.
 */
public class IabHelper {
    /** Set only by a test: the next launch succeeds with a purchase of the asked sku. */
    public static boolean nextPurchaseSucceeds;

    public IabHelper(Context context) {
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /** The listener, which may be null, hears that the helper is ready. */
    public void startSetup(OnIabSetupFinishedListener listener) {
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(0));
        }
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String payload) {
        boolean paid = nextPurchaseSucceeds;
        nextPurchaseSucceeds = false;
        listener.onIabPurchaseFinished(new IabResult(paid ? 0 : 1), paid ? new Purchase(sku) : null);
    }

    /** False when the result is not its own, as no launch waits for one. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
