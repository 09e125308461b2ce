/*
 * Supplies the MainScheduler on demand from the stored Koin scope, qualifier and parameters;
 * SearchPresenter wraps it in a lazy, so invoke runs on first use.
 */
package com.soldanix.srm2021.app.search;

import com.soldanix.srm2021.data.scheduler.MainScheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

// Lazily resolves the main scheduler from the given Koin scope.
public final class MainSchedulerProvider extends Lambda<MainScheduler> implements Function0<MainScheduler> {

    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final MainScheduler invoke() {
        // Keeps no result of its own; the wrapping lazy calls this once and holds what it returns.
        return (MainScheduler) scope.get(Reflection.getOrCreateKotlinClass(MainScheduler.class), qualifier, parameters);
    }

    public MainSchedulerProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
