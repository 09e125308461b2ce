/*
 * Kotlin function of no arguments that asks a Koin scope for the IoScheduler binding each time
 * invoke runs, using the stored qualifier and parameters. SplashPresenter wraps it in a lazy
 * holder, so the lookup runs on first use and the result is then reused.
 */
package com.soldanix.srm2021.app.features.splash;

import com.soldanix.srm2021.data.scheduler.IoScheduler;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class IoSchedulerFactory extends Lambda<IoScheduler> implements Function0<IoScheduler> {
    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final IoScheduler invoke() {
        return (IoScheduler) this.scope.get(Reflection.getOrCreateKotlinClass(IoScheduler.class), this.qualifier, this.parameters);
    }

    public IoSchedulerFactory(Scope scope, Qualifier qualifier, Function0 parameters) {
        // The arity of 0 passed to Lambda matches Function0's lack of arguments.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
