package app.tasks.continuation;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The outcome of some work: completes once, with a result, an exception, or cancelled.
 * Listeners added before completion run when it completes; listeners added later run at once.
 * Each listener runs on the executor it was added with.
 */
public class Task<T> {

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();

    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * The result of a successful task.
     *
     * @throws TaskException wrapping the exception of a failed task
     * @throws CancellationException for a cancelled task
     * @throws IllegalStateException while the task is not complete
     */
    public T getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskException(exception);
            }
            return result;
        }
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return addListener(executor, () -> {
            T value;
            synchronized (lock) {
                if (canceled || exception != null) {
                    return;
                }
                value = result;
            }
            listener.onSuccess(value);
        });
    }

    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(executor, () -> {
            Exception failure = getException();
            if (failure != null) {
                listener.onFailure(failure);
            }
        });
    }

    public Task<T> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return addListener(executor, () -> {
            if (isCanceled()) {
                listener.onCanceled();
            }
        });
    }

    /**
     * Completes the task successfully. Returns false, changing nothing, when it was already complete.
     */
    public boolean setResult(T result) {
        return complete(result, null, false);
    }

    /**
     * Completes the task with a failure. Returns false, changing nothing, when it was already complete.
     */
    public boolean setException(Exception exception) {
        return complete(null, exception, false);
    }

    /**
     * Cancels the task. Returns false, changing nothing, when it was already complete.
     */
    public boolean cancel() {
        return complete(null, null, true);
    }

    private Task<T> addListener(Executor executor, Runnable delivery) {
        Runnable dispatch = () -> executor.execute(delivery);
        synchronized (lock) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    private boolean complete(T result, Exception exception, boolean canceled) {
        List<Runnable> listeners;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
        return true;
    }
}
