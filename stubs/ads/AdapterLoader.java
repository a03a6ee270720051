package ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's adapter loader; there is nothing to load here.
 */
public final class AdapterLoader {
    public static AdapterLoader instance;

    public void initialize(Context context, String appId) {
    }
}
