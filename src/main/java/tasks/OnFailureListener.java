/*
 * Callback receiving the exception a task completed with.
 */
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
