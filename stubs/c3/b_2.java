package c3;

/**
 * Stand-in for the ads SDK's object wrapper.
 */
public final class b_2<T> {
    public final T a;

    public b_2(T value) {
        a = value;
    }
}
