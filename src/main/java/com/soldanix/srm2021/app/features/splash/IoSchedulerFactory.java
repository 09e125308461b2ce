package com.soldanix.srm2021.app.features.splash;

import app.core.common.support.scheduler.IoScheduler;

import h.d0.d.l_2;
import h.d0.d.p;

/**
 * Resolves the IoScheduler from the given scope with the stored qualifier and parameters. The
 * presenter passes null for both.
 */
public final class IoSchedulerFactory extends l_2 implements h.d0.c.a<IoScheduler> {
    final k.a.b.m.a scope;
    final k.a.b.k.a qualifier;
    final h.d0.c.a parameters;

    @Override
    public final IoScheduler invoke() {
        return (IoScheduler) this.scope.d(p.b(IoScheduler.class), this.qualifier, this.parameters);
    }

    public IoSchedulerFactory(k.a.b.m.a scope, k.a.b.k.a qualifier, h.d0.c.a parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
