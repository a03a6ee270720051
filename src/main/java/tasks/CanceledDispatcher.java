/*
 * Completion listener holding an executor and an n1_2 listener; on completion it returns early
 * when that listener is null and otherwise hands the task to a qv0 runnable on the executor.
 */
package tasks;

import e3.qv0;

import h2.n1_2;

import java.util.concurrent.Executor;

public final class CanceledDispatcher implements OnCompleteListener {
    public final Executor executor;
    public final n1_2 listener;
    public final Object lock = new Object();

    public CanceledDispatcher(Executor executor, n1_2 onCanceledListener) {
        this.executor = executor;
        listener = onCanceledListener;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new qv0(this, task));
    }
}
