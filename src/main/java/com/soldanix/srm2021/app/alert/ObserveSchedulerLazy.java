package com.soldanix.srm2021.app.alert;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import srm.app.common.data.schedulers.MainScheduler;

/**
 * Resolves the MainScheduler binding from the given scope. The qualifier and parameters are passed
 * through as given and may be null.
 */
public final class ObserveSchedulerLazy extends Lambda implements Function0<MainScheduler> {
    final k.a.b.m.a scope;
    final k.a.b.k.a qualifier;
    final Function0 parameters;

    public ObserveSchedulerLazy(k.a.b.m.a scope, k.a.b.k.a qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final MainScheduler invoke() {
        return (MainScheduler) this.scope.d(Reflection.b(MainScheduler.class), this.qualifier, this.parameters);
    }
}
