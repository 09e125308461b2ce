/*
 * Builds one Koin module, held in a static field and returned by getModule, that binds AppService,
 * SearchService and ArticleService. Each binding's creation function asks
 * ServiceLocator.factory.getInstance() for the matching service. Koin calls that function lazily,
 * the first time its type is requested, and its Single kind caches the result. No definition
 * carries a qualifier, so a lookup matches on the service type alone.
 */
package com.soldanix.srm2021.app.module;

import app.network.ServiceLocator;
import app.network.api.ArticleService;
import app.network.api.AppService;
import app.network.api.SearchService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.DefinitionFactory;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleKt;

// Registers the network services obtained from the shared service locator.
public final class ManagerModule {

  /**
   * Returns the same module object on every call, because its definitions are built once during
   * class initialisation.
   */
  public static Module getModule() {
    return module;
  }

  /**
   * ModuleKt.module creates the module with both flags false, runs this lambda on it straight away
   * to fill it with declarations, and then returns it for the static field.
   */
  private static final Module module = ModuleKt.module(false, false, new Function1<Module, Unit>() {
    @Override
    public Unit invoke(Module receiver) {
      // This is a Kotlin-style null guard: a null receiver throws NullPointerException before any
      // definition is declared.
      Intrinsics.checkNotNullParameter(receiver, "$receiver");
      DefinitionFactory qualifier = DefinitionFactory.INSTANCE;
      Kind singleKind = Kind.Single;

      // Null qualifier and scope arguments leave the class as the only key, and the Single kind
      // set below makes Koin keep the first instance it creates.
      BeanDefinition<AppService> clientDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(AppService.class));
      clientDefinition.setDefinition(new Function2<Scope, DefinitionParameters, AppService>() {
        @Override
        public AppService invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // This runs only when AppService is first resolved, so loading the module alone does not
          // touch the service locator.
          return ServiceLocator.factory.getInstance().getAppService();
        }
      });
      clientDefinition.setKind(singleKind);
      // Options(false, false) asks for neither creation at start nor an override of an existing
      // AppService definition.
      receiver.declareDefinition(clientDefinition, new Options(false, false));

      BeanDefinition<SearchService> managerDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SearchService.class));
      managerDefinition.setDefinition(new Function2<Scope, DefinitionParameters, SearchService>() {
        @Override
        public SearchService invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // This follows the same lazy path as AppService, so SearchService is fetched from the
          // locator once and then served from Koin's cache.
          return ServiceLocator.factory.getInstance().getSearchService();
        }
      });
      managerDefinition.setKind(singleKind);
      receiver.declareDefinition(managerDefinition, new Options(false, false));

      BeanDefinition<ArticleService> configManagerDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ArticleService.class));
      configManagerDefinition.setDefinition(new Function2<Scope, DefinitionParameters, ArticleService>() {
        @Override
        public ArticleService invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          return ServiceLocator.factory.getInstance().getArticleService();
        }
      });
      configManagerDefinition.setKind(singleKind);
      // ArticleService is registered with the same Single kind and options as the two services
      // above.
      receiver.declareDefinition(configManagerDefinition, new Options(false, false));

      return Unit.INSTANCE;
    }

  });

}
