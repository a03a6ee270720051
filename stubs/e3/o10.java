package e3;

/**
 * Stand-in for the ads SDK's adapter listener.
 */
public final class o10 {
}
