package ads;

/**
 * Stand-in for the ads SDK's adapter listener.
 */
public final class AdapterListener {
}
