package e3;

import android.content.Context;

/**
 * Stand-in for the ads SDK's loader initialiser; there is nothing to load here.
 */
public final class l10 {
    public static l10 b;

    public void a(Context context, String appId) {
    }
}
