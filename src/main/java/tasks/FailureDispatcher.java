/*
 * Completion listener that reacts only to tasks that did not succeed, passing the task to a yz
 * runnable on its executor when an OnFailureListener is present.
 */
package tasks;

import e3.yz;

import java.util.concurrent.Executor;

public final class FailureDispatcher implements OnCompleteListener {
    public final Executor executor;
    public final OnFailureListener listener;
    public final Object lock = new Object();

    public FailureDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.executor = executor;
        listener = onFailureListener;
    }

    @Override
    public final void onComplete(Task task) {
        // isSuccessful is false for a task that completed with an exception.
        if (!task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new yz(this, task, 2));
            return;
        }
    }
}
