package app.tasks.continuation;

import java.util.concurrent.Executor;

/**
 * Executors for task listeners.
 */
public final class TaskExecutors {

    /**
     * Runs each command at once on the calling thread.
     */
    public static final Executor executor = command -> command.run();

    private TaskExecutors() {
    }
}
