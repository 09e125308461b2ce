/*
 * Supplies the SearchDataSource behind SignboardPresenter's searchProducts and getMoreProducts
 * calls. The presenter holds it in a Kotlin lazy, so the lookup runs when the first load reads the
 * API.
 */
package com.soldanix.srm2021.app.ui.signboard;

import com.soldanix.srm2021.data.source.SearchDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

// Resolves the product API from the given Koin scope on first use
public final class ProductApiProvider extends Lambda<SearchDataSource> implements Function0<SearchDataSource> {
    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final SearchDataSource invoke() {
        // Resolved by Kotlin class, qualifier and parameter supplier; the presenter passes null
        // for both, so the default SearchDataSource definition is used.
        return (SearchDataSource) this.scope.get(Reflection.getOrCreateKotlinClass(SearchDataSource.class), this.qualifier, this.parameters);
    }

    public ProductApiProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
