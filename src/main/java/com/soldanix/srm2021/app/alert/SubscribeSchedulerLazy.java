package com.soldanix.srm2021.app.alert;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import srm.app.common.data.schedulers.IoScheduler;

/**
 * Resolves the IoScheduler binding from the given scope. The qualifier and parameters are passed
 * through as given and may be null.
 */
public final class SubscribeSchedulerLazy extends Lambda implements Function0<IoScheduler> {
    final k.a.b.m.a scope;
    final k.a.b.k.a qualifier;
    final Function0 parameters;

    public SubscribeSchedulerLazy(k.a.b.m.a scope, k.a.b.k.a qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final IoScheduler invoke() {
        return (IoScheduler) this.scope.d(Reflection.b(IoScheduler.class), this.qualifier, this.parameters);
    }
}
