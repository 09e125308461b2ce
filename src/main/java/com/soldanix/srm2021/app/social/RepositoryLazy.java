package com.soldanix.srm2021.app.social;

import core.shared.common.data.remote.ProductApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the product repository from the given injection scope on first use.
public final class RepositoryLazy extends Lambda<ProductApi> implements Function0<ProductApi> {
    /**
     * Captured at construction; invoke reads these same values on every call.
     */
    final k.a.b.m.a receiver;
    final k.a.b.k.a qualifier;
    final Function0 parameters;

    @Override
    public final ProductApi invoke() {
        k.a.b.m.a receiver = this.receiver;
        k.a.b.k.a qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The cast assumes d returns a ProductApi for this class; anything else throws
        // ClassCastException on the first getValue.
        return (ProductApi) receiver.d(Reflection.getOrCreateKotlinClass(ProductApi.class), qualifier, parameters);
    }

    public RepositoryLazy(k.a.b.m.a receiver, k.a.b.k.a qualifier, Function0 parameters) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.receiver = receiver;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
