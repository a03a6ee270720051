package h2;

import android.util.Log;

/**
 * Stand-in for the ads SDK's log.
 */
public final class e1_2 {
    public static void g(String message) {
        Log.i("Ads", message);
    }

    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
