/*
 * One-shot result holder: setResult or setException completes it exactly once, and listeners
 * queued through addOnSuccessListener run when it completes, or immediately if it already has.
 * State is guarded by lock, while listeners run outside it through listenerQueue on their own
 * executors.
 */
package tasks;

import java.util.concurrent.Executor;

public final class Task<ResultT> {
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public final Object lock = new Object();
    public Exception exception;
    public boolean isComplete;
    public Object result;

    /**
     * Throws IllegalStateException before completion and RuntimeExecutionException wrapping a
     * stored failure; otherwise returns the result, which may be null.
     */
    public final ResultT getResult() {
        synchronized (lock) {
            if (!isComplete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            Exception exc = exception;
            if (exc != null) {
                throw new RuntimeExecutionException(exc);
            }
            return (ResultT) result;
        }
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            if (!isComplete) {
                isComplete = true;
                this.exception = exception;
            } else {
                throw new IllegalStateException("Task is already complete");
            }
        }
        // Listeners drain after the lock is released, so they can call back into this task.
        listenerQueue.drain(this);
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            if (!isComplete) {
                isComplete = true;
                this.result = result;
            } else {
                throw new IllegalStateException("Task is already complete");
            }
        }
        listenerQueue.drain(this);
    }

    public final Task addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> onSuccessListener) {
        listenerQueue.enqueue(new SuccessDispatcher(executor, onSuccessListener));
        // Draining here covers a listener added after completion; before completion it waits for
        // setResult or setException.
        flushIfComplete();
        return this;
    }

    public final boolean isSuccessful() {
        boolean z;
        synchronized (lock) {
            z = false;
            if (isComplete && exception == null) {
                z = true;
            }
        }
        return z;
    }

    public final void flushIfComplete() {
        synchronized (lock) {
            if (!isComplete) {
                return;
            }
        }
        listenerQueue.drain(this);
    }
}
