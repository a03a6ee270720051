/*
 * Unchecked wrapper that Task.getResult throws around the exception a task failed with.
 */
package tasks;

public class RuntimeExecutionException extends TaskRuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
