package t4;

/**
 * Stand-in for Play Core's AppUpdateOptions.
 */
public final class c_2 {
    /** The update type: 0 flexible, 1 immediate. */
    public final int type;

    private c_2(int type) {
        this.type = type;
    }

    public static c_2 c(int type) {
        return new c_2(type);
    }
}
