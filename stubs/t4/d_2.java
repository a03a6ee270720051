package t4;

/**
 * Stand-in for Play Core's holder of the shared app-update component.
 */
public final class d_2 {
    public static e_2 h;
}
