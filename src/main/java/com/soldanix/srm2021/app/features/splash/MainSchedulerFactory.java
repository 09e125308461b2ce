/*
 * Kotlin function of no arguments that resolves MainScheduler from the given Koin scope whenever
 * invoke is called, passing on the stored qualifier and parameters. SplashPresenter keeps it
 * inside a lazy holder, so the lookup happens once, on first access.
 */
package com.soldanix.srm2021.app.features.splash;

import com.soldanix.srm2021.data.scheduler.MainScheduler;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class MainSchedulerFactory extends Lambda<MainScheduler> implements Function0<MainScheduler> {
    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final MainScheduler invoke() {
        return (MainScheduler) this.scope.get(Reflection.getOrCreateKotlinClass(MainScheduler.class), this.qualifier, this.parameters);
    }

    public MainSchedulerFactory(Scope scope, Qualifier qualifier, Function0 parameters) {
        // The arity of 0 passed to Lambda matches Function0's lack of arguments.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
