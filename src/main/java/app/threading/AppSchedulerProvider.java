/*
 * Supplies an RxJava Scheduler that runs its work on the shared JobsExecutor pool.
 */
package app.threading;

import com.soldanix.srm2021.data.scheduler.IoScheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AppSchedulerProvider implements IoScheduler {

    private final JobsExecutor jobsExecutor;

    public AppSchedulerProvider(JobsExecutor jobsExecutor) {
        this.jobsExecutor = jobsExecutor;
    }

    @Override
    public Scheduler getScheduler() {
        // Each call creates a new Scheduler wrapper, but every wrapper submits work to the same
        // executor.
        Scheduler scheduler = Schedulers.from(jobsExecutor);
        return scheduler;
    }
}
