package com.soldanix.srm2021.app.module;

import app.network.ServiceLocator;
import app.network.api.ArticleService;
import app.network.api.AppService;
import app.network.api.SearchService;

import h.d0.c.l_2;
import h.d0.d.k_2;
import h.d0.d.p;
import h.w;

// Registers the network services obtained from the shared service locator.
public final class ManagerModule {

  public static k.a.b.i.a getModule() {
    return module;
  }

  /**
   * Built once at class load and shared through getModule. Each of the three entries is given the
   * Single kind.
   */
  private static final k.a.b.i.a module = k.a.c.a.b(false, false, new l_2<k.a.b.i.a, w>() {
    @Override
    public w invoke(k.a.b.i.a receiver) {
      k_2.e(receiver, "$receiver");
      k.a.b.e.c_2 qualifier = k.a.b.e.c_2.a;
      k.a.b.e.d_2 singleKind = k.a.b.e.d_2.Single;

      k.a.b.e.b<AppService> clientDefinition = new k.a.b.e.b<>(null, null, p.b(AppService.class));
      clientDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, AppService>() {
        @Override
        public AppService invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // Calls ServiceLocator.factory.getInstance() on each invoke and returns its AppService.
          // Nothing is read from the scope.
          return ServiceLocator.factory.getInstance().getAppService();
        }
      });
      clientDefinition.j(singleKind);
      receiver.a(clientDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<SearchService> managerDefinition = new k.a.b.e.b<>(null, null, p.b(SearchService.class));
      managerDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, SearchService>() {
        @Override
        public SearchService invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // Comes from the same locator instance call as AppService and returns its SearchService.
          return ServiceLocator.factory.getInstance().getSearchService();
        }
      });
      managerDefinition.j(singleKind);
      receiver.a(managerDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<ArticleService> configManagerDefinition = new k.a.b.e.b<>(null, null, p.b(ArticleService.class));
      configManagerDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, ArticleService>() {
        @Override
        public ArticleService invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // Comes from the same locator instance call and returns its ArticleService.
          return ServiceLocator.factory.getInstance().getArticleService();
        }
      });
      configManagerDefinition.j(singleKind);
      receiver.a(configManagerDefinition, new k.a.b.e.e_2(false, false));

      return w.a;
    }

  }, 3, null);

}
