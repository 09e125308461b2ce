/*
 * Zero-argument Koin lookup for the IoScheduler that keeps a scope, qualifier and parameter
 * function and resolves the scheduler each time it is invoked. SloganPresenter wraps it in a
 * Kotlin lazy and passes the root scope and nulls.
 */
package com.soldanix.srm2021.app.slogan;

import com.soldanix.srm2021.data.scheduler.IoScheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class IoSchedulerProvider extends Lambda<IoScheduler> implements Function0<IoScheduler> {
    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    public IoSchedulerProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final IoScheduler invoke() {
        return (IoScheduler) scope.get(Reflection.getOrCreateKotlinClass(IoScheduler.class), qualifier, parameters);
    }
}
