package com.soldanix.srm2021.app.module;

import app.mapper.ItemDetailsMapper;
import app.mapper.ProductMapper;
import app.mapper.TagMapper;
import app.network.api.SearchService;
import app.repository.SearchRepository;
import core.common.base.data.storage.InternalStorageManager;
import core.common.base.domain.datasource.SearchDataSource;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class SearchRepositoryProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, SearchDataSource> {
    public static final SearchRepositoryProvider INSTANCE = new SearchRepositoryProvider();

    SearchRepositoryProvider() {
        super(2);
    }

    @Override
    public final SearchDataSource invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // Five lookups run left to right in constructor order. InternalStorageManager is the same
        // type the other two repository providers request, and each cast is checked only at
        // runtime.
        return new SearchRepository((SearchService) scope.d(h.d0.d.p.b(SearchService.class), null, null),
                (InternalStorageManager) scope.d(h.d0.d.p.b(InternalStorageManager.class), null, null),
                (TagMapper) scope.d(h.d0.d.p.b(TagMapper.class), null, null),
                (ProductMapper) scope.d(h.d0.d.p.b(ProductMapper.class), null, null),
                (ItemDetailsMapper) scope.d(h.d0.d.p.b(ItemDetailsMapper.class), null, null));
    }
}
