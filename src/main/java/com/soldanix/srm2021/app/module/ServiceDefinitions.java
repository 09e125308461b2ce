package com.soldanix.srm2021.app.module;

import core.common.base.domain.datasource.AppDataSource;
import core.common.base.domain.datasource.ArticleDataSource;
import core.common.base.domain.datasource.SearchDataSource;

import h.d0.d.k_2;
import h.d0.d.l_2;
import h.d0.d.p;
import h.w;
import k.a.b.e.b;
import k.a.b.e.c_2;
import k.a.b.e.d_2;
import k.a.b.e.e_2;

// Registers the repositories as single (shared) definitions in the module.
final class ServiceDefinitions extends l_2 implements h.d0.c.l_2<k.a.b.i.a, w> {
    public static final ServiceDefinitions INSTANCE = new ServiceDefinitions();

    ServiceDefinitions() {
        // The 1 matches the single parameter that invoke takes.
        super(1);
    }

    @Override
    public final w invoke(k.a.b.i.a module) {
        k_2.e(module, "$receiver");

        AppRepositoryProvider appRepositoryProvider = AppRepositoryProvider.INSTANCE;
        c_2 qualifier = c_2.a;
        // All three repositories share this one kind value, so changing it here changes every
        // definition below.
        d_2 kind = d_2.Single;
        // Keyed by the AppDataSource interface, so callers must ask for AppDataSource. Asking for
        // AppRepository finds no definition in this module.
        b appRepositoryDefinition = new b(null, null, p.b(AppDataSource.class));
        appRepositoryDefinition.i(appRepositoryProvider);
        appRepositoryDefinition.j(kind);
        module.a(appRepositoryDefinition, new e_2(false, false));

        SearchRepositoryProvider searchRepositoryProvider = SearchRepositoryProvider.INSTANCE;
        b productApiDefinition = new b(null, null, p.b(SearchDataSource.class));
        productApiDefinition.i(searchRepositoryProvider);
        productApiDefinition.j(kind);
        module.a(productApiDefinition, new e_2(false, false));

        ArticleRepositoryProvider articleRepositoryProvider = ArticleRepositoryProvider.INSTANCE;
        // Keyed by the interface, like the two definitions above; the concrete ArticleRepository
        // type is never registered here.
        b articleDataSourceDefinition = new b(null, null, p.b(ArticleDataSource.class));
        articleDataSourceDefinition.i(articleRepositoryProvider);
        articleDataSourceDefinition.j(kind);
        module.a(articleDataSourceDefinition, new e_2(false, false));
        return w.a;
    }
}
