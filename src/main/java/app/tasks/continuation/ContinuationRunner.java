/*
 * Applies the handler's continuation to a task's result and, when that yields another task,
 * registers the handler as that task's success, failure and cancel listener on
 * TaskExecutors.executor, so the handler settles with the second task's outcome. Anything thrown
 * earlier is reported to the handler at once.
 */
package app.tasks.continuation;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationRunner implements Runnable {
    private final ContinuationHandler handler;
    private final Task task;

    ContinuationRunner(ContinuationHandler handler, Task task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        Task<?> resultTask;
        try {
            // getResult sits inside the try, so its failures reach the same catches as the
            // continuation's.
            resultTask = handler.continuation.apply(task.getResult());
        } catch (TaskException e) {
            // A TaskException is unwrapped so the handler sees the underlying Exception; a cause
            // that is not an Exception is not passed on, and the wrapper is reported instead.
            Throwable cause = e.getCause();
            if (cause instanceof Exception)
                handler.setException((Exception) cause);
            else
                handler.setException(e);
            return;
        } catch (CancellationException e) {
            handler.cancel();
            return;
        } catch (Exception e) {
            handler.setException(e);
            return;
        }
        if (resultTask == null) {
            handler.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // Forward the outcome of the returned task to the handler.
        Executor executor = TaskExecutors.executor;
        resultTask.addOnSuccessListener(executor, handler);
        resultTask.addOnFailureListener(executor, handler);
        resultTask.addOnCanceledListener(executor, handler);
    }
}
