package ads;

/**
 * Stand-in for the ads SDK's flag, with its value.
 */
public final class Flag<T> {
    public final T value;

    public Flag(T value) {
        this.value = value;
    }
}
