package com.soldanix.srm2021.data.scheduler;

import io.reactivex.Scheduler;

/**
 * Scheduler on which the results reach the views.
 */
public interface MainScheduler {
    Scheduler getScheduler();
}
