package tasks;

/**
 * Receives the result that a task was completed with.
 */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
