/*
 * Shared executors: one posting to the main thread and one running commands inline on the caller.
 */
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor mainThreadExecutor;
    public static final Executor directExecutor;

    static {
        mainThreadExecutor = new MainThreadExecutor();
        directExecutor = new DirectExecutor();
    }
}
