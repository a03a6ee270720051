package e3;

/**
 * Stand-in for the ads SDK's initialisation status: 0 ready, 1 unavailable this session.
 */
public final class t7 implements e2.a_2 {
    public final int state;

    public t7(cr manager, int state) {
        this.state = state;
    }
}
