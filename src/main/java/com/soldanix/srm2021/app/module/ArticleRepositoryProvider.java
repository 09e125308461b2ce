package com.soldanix.srm2021.app.module;

import app.mapper.ArticleBannerMapper;
import app.network.api.ArticleService;
import app.repository.ArticleRepository;
import core.common.base.data.storage.InternalStorageManager;
import core.common.base.domain.datasource.ArticleDataSource;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class ArticleRepositoryProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, ArticleDataSource> {
    public static final ArticleRepositoryProvider INSTANCE = new ArticleRepositoryProvider();

    ArticleRepositoryProvider() {
        super(2);
    }

    @Override
    public final ArticleDataSource invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // Declared to return ArticleDataSource, so callers see only the interface. Its three
        // dependencies are looked up in argument order, and each cast is checked at runtime.
        return new ArticleRepository((ArticleService) scope.d(h.d0.d.p.b(ArticleService.class), null, null),
                (InternalStorageManager) scope.d(h.d0.d.p.b(InternalStorageManager.class), null, null),
                (ArticleBannerMapper) scope.d(h.d0.d.p.b(ArticleBannerMapper.class), null, null));
    }
}
