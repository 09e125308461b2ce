/*
 * Supplies RxAndroid's main-thread scheduler as a MainScheduler, so work observed on it runs on
 * the Android UI thread.
 */
package com.soldanix.srm2021.app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.soldanix.srm2021.data.scheduler.MainScheduler;

public final class MainThreadSchedulerProvider implements MainScheduler {
    @Override
    public Scheduler getScheduler() {
        Scheduler scheduler = AndroidSchedulers.mainThread();
        return scheduler;
    }
}
