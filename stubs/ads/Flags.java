package ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's flags; they keep their values here.
 */
public final class Flags {
    public static final Flag<Boolean> initializationEnabled = new Flag<>(true);

    public static void load(Context context) {
    }

    public <T> T get(Flag<T> flag) {
        return flag.value;
    }
}
