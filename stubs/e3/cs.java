package e3;

/**
 * Stand-in for the ads SDK's flag, with its value.
 */
public final class cs<T> {
    public final T a;

    public cs(T value) {
        a = value;
    }
}
