/*
 * Wraps a Koin scope lookup of SearchDataSource as a zero-argument Kotlin function for
 * LazyKt.lazy, so the repository is resolved only when the presenter first needs it. invoke hands
 * the stored qualifier and parameter supplier to Scope.get.
 */
package com.soldanix.srm2021.app.social;

import com.soldanix.srm2021.data.source.SearchDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

// Resolves the product repository from the given injection scope on first use.
public final class RepositoryLazy extends Lambda<SearchDataSource> implements Function0<SearchDataSource> {
    final Scope receiver;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final SearchDataSource invoke() {
        Scope receiver = this.receiver;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return (SearchDataSource) receiver.get(Reflection.getOrCreateKotlinClass(SearchDataSource.class), qualifier, parameters);
    }

    public RepositoryLazy(Scope receiver, Qualifier qualifier, Function0 parameters) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.receiver = receiver;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
