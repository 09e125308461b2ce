/*
 * Executor that sends each submitted task to an internal ThreadPoolExecutor whose threads are
 * named by a private factory.
 */
package app.threading;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class JobsExecutor implements Executor {
    private final int corePoolSize = 3;
    private final int maxPoolSize = 5;
    private final int keepAliveTime = 10;
    private final TimeUnit timeUnit = TimeUnit.SECONDS;

    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
    private final ThreadFactory threadFactory = new NamedThreadFactory();
    /**
     * workQueue and threadFactory must stay declared above this field, because field initializers
     * run in order and threadPool would otherwise receive null.
     */
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, workQueue, threadFactory);

    @Override
    public void execute(Runnable command) {
        // Null commands are rejected with IllegalArgumentException before they reach the pool.
        if (command == null) throw new IllegalArgumentException("Runnable to saveLanguage cannot be null");
        threadPool.execute(command);
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String namePrefix = "android_";
        /**
         * Grows by one for each created thread, so the first three threads get the suffixes 0, 1
         * and 2.
         */
        private int threadCount;

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, namePrefix + threadCount++);
        }
    }
}
