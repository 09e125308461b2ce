package app.tasks.continuation;

/**
 * Called with the result when a task succeeds.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
