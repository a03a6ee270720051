package com.garvevex.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the in-app billing v3 helper. No payment is made: a launch ends with a failed result
 * and no purchase, unless a test's own call has set nextPurchaseSucceeds.
 */
public class d {
    /** Set only by a test: the next launch succeeds with a purchase of the asked sku. */
    public static boolean nextPurchaseSucceeds;

    public d(Context context) {
    }

    public interface a_2 {
        void a(e result, g purchase);
    }

    public interface c {
        void a(e result);
    }

    /** Sets the helper up; the listener, which may be null, hears that it is ready. */
    public void a(c listener) {
        if (listener != null) {
            listener.a(new e(0));
        }
    }

    /** Launches a purchase of the sku. */
    public void a(Activity activity, String sku, int requestCode, a_2 listener, String payload) {
        boolean paid = nextPurchaseSucceeds;
        nextPurchaseSucceeds = false;
        listener.a(new e(paid ? 0 : 1), paid ? new g(sku) : null);
    }

    /** Takes an activity result; false when it is not its own, as no launch waits for one. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
