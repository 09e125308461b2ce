/*
 * Checks how a ContinuationRunner completes a ContinuationHandler from a source task and the
 * continuation run on it. When the continuation returns a task, the handler takes that task's
 * later result, exception or cancellation. When something throws during the run, the kind of
 * exception decides whether the handler fails or is canceled, and a null task fails it. Each case
 * builds a fresh handler and runner through run.
 */
package app.tasks.continuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import org.junit.Test;

/** How the runner completes the continuation's handler. */
public class ContinuationRunnerTest {

    /**
     * Builds a task that is already complete with the value, so the continuation sees a finished
     * source.
     */
    private static Task<Object> succeeded(Object value) {
        Task<Object> task = new Task<>();
        task.setResult(value);
        return task;
    }

    /**
     * Wraps the continuation in a new handler, calls run once and hands back the handler to assert
     * on.
     */
    private static ContinuationHandler run(Continuation continuation, Task<?> source) {
        ContinuationHandler handler = new ContinuationHandler(continuation);
        new ContinuationRunner(handler, source).run();
        return handler;
    }

    @Test
    public void forwardsTheReturnedTaskOutcome() {
        Task<Object> next = new Task<>();
        ContinuationHandler handler = run(result -> {
            assertEquals("in", result);
            return next;
        }, succeeded("in"));
        // The handler stays open until the returned task completes; the finished source alone does
        // not complete it.
        assertFalse(handler.isComplete());
        next.setResult("out");
        assertEquals("out", handler.getResult());

        Exception failure = new IOException("down");
        Task<Object> failing = new Task<>();
        handler = run(result -> failing, succeeded("in"));
        failing.setException(failure);
        assertSame(failure, handler.getException());

        Task<Object> canceling = new Task<>();
        handler = run(result -> canceling, succeeded("in"));
        canceling.cancel();
        assertTrue(handler.isCanceled());
    }

    @Test
    public void thrownExceptionsFailOrCancelTheHandler() {
        Continuation passOn = result -> succeeded(result);

        // a failed source task: getResult throws a TaskException whose Exception cause is reported
        Exception cause = new IOException("source failed");
        Task<Object> failedSource = new Task<>();
        failedSource.setException(cause);
        assertSame(cause, run(passOn, failedSource).getException());

        // a TaskException without an Exception cause is reported itself
        TaskException withError = new TaskException(new AssertionError("boom"));
        assertSame(withError, run(result -> { throw withError; }, succeeded("in")).getException());

        // a cancelled source task: getResult throws CancellationException, cancelling the handler
        Task<Object> canceledSource = new Task<>();
        canceledSource.cancel();
        ContinuationHandler canceled = run(passOn, canceledSource);
        assertTrue(canceled.isCanceled());
        // Cancellation is not a failure: the handler is canceled and carries no exception.
        assertNull(canceled.getException());

        // any other exception fails the handler with it
        IllegalArgumentException other = new IllegalArgumentException("bad");
        assertSame(other, run(result -> { throw other; }, succeeded("in")).getException());
    }

    @Test
    public void nullTaskFailsTheHandler() {
        // A continuation that returns null instead of a task must leave a NullPointerException
        // with this exact message.
        Exception failure = run(result -> null, succeeded("in")).getException();
        assertTrue(failure instanceof NullPointerException);
        assertEquals("Continuation returned null", failure.getMessage());
    }
}
