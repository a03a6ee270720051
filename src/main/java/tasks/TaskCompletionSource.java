/*
 * Producer side of a Task: the try methods complete it once and report false instead of throwing
 * when it is already complete, then drain its listeners outside the lock.
 */
package tasks;

public final class TaskCompletionSource {
    public final Task task = new Task();

    public final boolean trySetException(Exception exception) {
        Task internal = task;
        synchronized (internal.lock) {
            if (internal.isComplete) {
                // Losing a race to complete leaves the earlier outcome unchanged.
                return false;
            }
            internal.isComplete = true;
            internal.exception = exception;
        }
        internal.listenerQueue.drain(internal);
        return true;
    }

    public final boolean trySetResult(Object obj) {
        Task internal = task;
        synchronized (internal.lock) {
            if (internal.isComplete) {
                return false;
            }
            internal.isComplete = true;
            internal.result = obj;
        }
        internal.listenerQueue.drain(internal);
        return true;
    }
}
