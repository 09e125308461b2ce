package com.soldanix.srm2021.app.features.splash;

import app.core.common.support.scheduler.MainScheduler;

import h.d0.d.l_2;
import h.d0.d.p;

/**
 * Resolves the MainScheduler from the given scope with the stored qualifier and parameters. The
 * presenter passes null for both.
 */
public final class MainSchedulerFactory extends l_2 implements h.d0.c.a<MainScheduler> {
    final k.a.b.m.a scope;
    final k.a.b.k.a qualifier;
    final h.d0.c.a parameters;

    @Override
    public final MainScheduler invoke() {
        return (MainScheduler) this.scope.d(p.b(MainScheduler.class), this.qualifier, this.parameters);
    }

    public MainSchedulerFactory(k.a.b.m.a scope, k.a.b.k.a qualifier, h.d0.c.a parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
