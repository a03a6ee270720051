package e3;

/**
 * Stand-in for the ads SDK's runnable that gives a listener the manager's status.
 */
public final class ar implements Runnable {
    public final cr manager;
    public final e2.b_2 listener;

    public ar(cr manager, e2.b_2 listener, int kind) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.g);
    }
}
