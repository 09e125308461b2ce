package com.soldanix.srm2021.data.scheduler;

import io.reactivex.Scheduler;

/**
 * Scheduler on which the data requests run.
 */
public interface IoScheduler {
    Scheduler getScheduler();
}
