package v1;

import android.content.Context;

/**
 * Stand-in for Play Billing's broadcast manager: the context and the PURCHASES_UPDATED receiver.
 */
public final class s_2 {
    public final Context i;
    public final r_2 j;

    public s_2(Context context, g_2 listener) {
        i = context;
        j = new r_2(this, listener);
    }
}
