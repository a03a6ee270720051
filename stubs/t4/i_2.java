package t4;

import android.content.Context;

/**
 * Stand-in for Play Core's app-update module: gives the one manager.
 */
public final class i_2 {
    private b_2 manager;

    public i_2(Context context) {
    }

    public synchronized Object zza_2() {
        if (manager == null) {
            manager = new b_2();
        }
        return manager;
    }
}
