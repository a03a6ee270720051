/*
 * Callback invoked with a task once it has completed, successfully or not.
 */
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
