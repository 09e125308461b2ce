/*
 * Supplier handed to LazyKt.lazy by AlertPresenter; when first invoked it fetches the
 * MainScheduler from the Koin scope, giving the scheduler on which request results are observed.
 */
package com.soldanix.srm2021.app.alert;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import com.soldanix.srm2021.data.scheduler.MainScheduler;

public final class ObserveSchedulerLazy extends Lambda<MainScheduler> implements Function0<MainScheduler> {
    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    public ObserveSchedulerLazy(Scope scope, Qualifier qualifier, Function0 parameters) {
        // Arity 0 marks a function with no arguments; qualifier and parameters are passed to the
        // lookup as stored.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final MainScheduler invoke() {
        return (MainScheduler) this.scope.get(Reflection.getOrCreateKotlinClass(MainScheduler.class), this.qualifier, this.parameters);
    }
}
