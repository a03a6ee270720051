/*
 * Completion listener that reacts only to successful tasks, handing the task to a SuccessRunnable
 * on its executor when an OnSuccessListener is present; Task.addOnSuccessListener wraps each
 * listener in one.
 */
package tasks;

import java.util.concurrent.Executor;

public final class SuccessDispatcher implements OnCompleteListener {
    public final Executor executor;
    public final OnSuccessListener listener;
    public final Object lock = new Object();

    public SuccessDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        this.executor = executor;
        listener = onSuccessListener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessRunnable(this, task, 3));
            return;
        }
    }
}
