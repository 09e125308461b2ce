/*
 * Supplies the SearchDataSource that SloganPresenter calls for product searches: invoke asks the
 * stored Koin scope for that type with the stored qualifier and parameters. The presenter wraps it
 * in a Kotlin lazy, so the lookup runs once, when the first request is made.
 */
package com.soldanix.srm2021.app.slogan;

import com.soldanix.srm2021.data.source.SearchDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ProductApiProvider extends Lambda<SearchDataSource> implements Function0<SearchDataSource> {
    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    public ProductApiProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final SearchDataSource invoke() {
        return (SearchDataSource) scope.get(Reflection.getOrCreateKotlinClass(SearchDataSource.class), qualifier, parameters);
    }
}
