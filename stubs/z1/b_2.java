package z1;

/**
 * Stand-in for the ads SDK's AdListener.
 */
public abstract class b_2 {
    /** An ad has loaded. */
    public void e() {
    }
}
