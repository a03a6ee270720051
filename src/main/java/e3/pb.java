package e3;

import tasks.SuccessDispatcher;
import tasks.Task;

/**
 * Runs on the dispatcher's executor and hands the successful task's result to its listener.
 */
public final class pb implements Runnable {
    public final SuccessDispatcher dispatcher;
    public final Task task;

    public pb(SuccessDispatcher dispatcher, Task task, int kind) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onSuccess(task.getResult());
            }
        }
    }
}
