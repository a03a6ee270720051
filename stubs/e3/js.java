package e3;

import android.content.Context;

/**
 * Stand-in for the ads SDK's flags; they keep their values here.
 */
public final class js {
    /** Whether the initialisation functionality is available. */
    public static final cs<Boolean> n3 = new cs<>(true);

    /** Loads the flags. */
    public static void c(Context context) {
    }

    /** Reads a flag. */
    public <T> T a(cs<T> flag) {
        return flag.a;
    }
}
