/*
 * Koin definition function that creates a SearchFilterPresenter each time it is invoked, connected
 * to the SearchFilterView found in the scope.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.search.filter.SearchFilterPresenter;
import com.soldanix.srm2021.app.search.filter.SearchFilterView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SearchFilterProvider extends Lambda<SearchFilterPresenter> implements Function2<Scope, DefinitionParameters, SearchFilterPresenter> {
    /**
     * Shared function object; PresenterDefinitions uses it as the SearchFilterPresenter factory.
     */
    public static final SearchFilterProvider INSTANCE = new SearchFilterProvider();

    SearchFilterProvider() {
        super(2);
    }

    @Override
    public final SearchFilterPresenter invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // An unqualified, parameterless lookup by class; if no SearchFilterView definition exists
        // in the scope, Koin throws and no presenter is returned.
        return new SearchFilterPresenter((SearchFilterView) scope.get(Reflection.getOrCreateKotlinClass(SearchFilterView.class), null, null));
    }
}
