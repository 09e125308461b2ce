package com.soldanix.srm2021.app.social;

import core.shared.common.data.scheduler.IoScheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the background scheduler from the given injection scope on first use.
public final class TagApiLazy extends Lambda<IoScheduler> implements Function0<IoScheduler> {
    /**
     * Captured at construction; invoke reads these same values on every call.
     */
    final k.a.b.m.a receiver;
    final k.a.b.k.a qualifier;
    final Function0 parameters;

    @Override
    public final IoScheduler invoke() {
        k.a.b.m.a receiver = this.receiver;
        k.a.b.k.a qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The cast assumes d returns an IoScheduler for this class; anything else throws
        // ClassCastException on the first getValue.
        return (IoScheduler) receiver.d(Reflection.getOrCreateKotlinClass(IoScheduler.class), qualifier, parameters);
    }

    public TagApiLazy(k.a.b.m.a receiver, k.a.b.k.a qualifier, Function0 parameters) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.receiver = receiver;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
