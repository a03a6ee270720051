/*
 * FIFO queue of completion listeners, each removed and run against a task when the queue is
 * drained.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue {
    public final Object lock = new Object();
    public Queue pending;
    public boolean draining;

    public final void enqueue(OnCompleteListener listener) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque();
            }
            pending.add(listener);
        }
    }

    public final void drain(Task task) {
        OnCompleteListener listener;
        synchronized (lock) {
            // A drain in progress also runs listeners added meanwhile, so a concurrent caller
            // returns at once.
            if (pending == null || draining) {
                return;
            }
            draining = true;
        }
        while (true) {
            synchronized (lock) {
                listener = (OnCompleteListener) pending.poll();
                if (listener == null) {
                    draining = false;
                    return;
                }
            }
            // Runs outside the lock, so the listener can enqueue more without deadlock.
            listener.onComplete(task);
        }
    }
}
