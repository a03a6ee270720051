package e3;

import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's initialisation callback: marks the manager initialised and gives each
 * waiting listener the status on the main thread.
 */
public final class br implements Runnable {
    public final cr manager;

    public br(cr manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ArrayList<e2.b_2> listeners;
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            manager.g = new t7(manager, 0);
            listeners = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        for (e2.b_2 listener : listeners) {
            s90.b.post(new ar(manager, listener, 0));
        }
    }
}
