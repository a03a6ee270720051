package ads;

/**
 * Stand-in for the ads SDK's holder of the flag reader.
 */
public final class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();

    public final Flags flags = new Flags();
}
