/*
 * Supplies the SearchDataSource on demand from the stored Koin scope, qualifier and parameters;
 * SearchPresenter wraps it in a lazy, so invoke runs on first use.
 */
package com.soldanix.srm2021.app.search;

import com.soldanix.srm2021.data.source.SearchDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

// Lazily resolves the product repository from the given Koin scope.
public final class SearchRepositoryProvider extends Lambda<SearchDataSource> implements Function0<SearchDataSource> {

    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final SearchDataSource invoke() {
        // Keeps no result of its own; the wrapping lazy calls this once and holds what it returns.
        return (SearchDataSource) scope.get(Reflection.getOrCreateKotlinClass(SearchDataSource.class), qualifier, parameters);
    }

    public SearchRepositoryProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
