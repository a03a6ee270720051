package e2;

/**
 * Stand-in for the ads SDK's InitializationStatus.
 */
public interface a_2 {
}
