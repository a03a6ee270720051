package t4;

/**
 * Stand-in for Play Core's AppUpdateInfo.
 */
public final class a_2 {
    /** The update availability: 1 none, 2 available. */
    public final int a;
    /** The install status. */
    public final int b;

    public a_2(int availability, int installStatus) {
        a = availability;
        b = installStatus;
    }

    /** Non-null when an update of these options' type is allowed. */
    public Object a(c_2 options) {
        return a == 2 ? options : null;
    }
}
