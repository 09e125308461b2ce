package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.search.filter.SearchFilterPresenter;
import com.soldanix.srm2021.app.search.filter.SearchFilterView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class SearchFilterProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, SearchFilterPresenter> {
    public static final SearchFilterProvider INSTANCE = new SearchFilterProvider();

    SearchFilterProvider() {
        super(2);
    }

    @Override
    public final SearchFilterPresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // The view is looked up by its class only, with null for the other two arguments. The cast
        // fails at runtime unless the bound object is a SearchFilterView.
        return new SearchFilterPresenter((SearchFilterView) scope.d(h.d0.d.p.b(SearchFilterView.class), null, null));
    }
}
