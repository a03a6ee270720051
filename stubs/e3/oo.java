package e3;

/**
 * Stand-in for the ads SDK's holder of the flag reader.
 */
public final class oo {
    public static final oo d = new oo();

    public final js c = new js();
}
