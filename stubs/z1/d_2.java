package z1;

/**
 * Stand-in for the ads SDK's AdRequest.
 */
public final class d_2 {
    public d_2(a_2 builder) {
    }

    /** Stand-in for the ads SDK's AdRequest.Builder. */
    public static final class a_2 {
    }
}
