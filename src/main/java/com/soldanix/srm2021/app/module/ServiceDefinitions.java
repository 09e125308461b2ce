/*
 * Fills a Koin module with the three data-source bindings, each keyed by a data-source supertype
 * rather than by the concrete repository. Consumers request AppDataSource, SearchDataSource or
 * ArticleDataSource and receive the repository that the matching provider builds. ServiceModuleKt
 * runs this function once while initialising its static field. Unlike the presenter bindings these
 * use Kind.Single, so a repository is built on first request and that one instance serves all
 * later requests.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.data.source.AppDataSource;
import com.soldanix.srm2021.data.source.ArticleDataSource;
import com.soldanix.srm2021.data.source.SearchDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.DefinitionFactory;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;

// Registers the repositories as single (shared) definitions in the module.
final class ServiceDefinitions extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final ServiceDefinitions INSTANCE = new ServiceDefinitions();

    ServiceDefinitions() {
        super(1);
    }

    @Override
    public final Unit invoke(Module module) {
        // A null module throws here, before any definition is declared.
        Intrinsics.checkNotNullParameter(module, "$receiver");

        AppRepositoryProvider appRepositoryProvider = AppRepositoryProvider.INSTANCE;
        DefinitionFactory qualifier = DefinitionFactory.INSTANCE;
        // One Single kind is shared by all three definitions; switching it to Factory would give
        // each caller its own repository instead of a shared one.
        Kind kind = Kind.Single;
        // The key is the AppDataSource supertype, so asking for AppRepository by its own class
        // would not match this definition.
        BeanDefinition appRepositoryDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AppDataSource.class));
        appRepositoryDefinition.setDefinition(appRepositoryProvider);
        appRepositoryDefinition.setKind(kind);
        // Not created at start, so each repository is built lazily on its first lookup, and its
        // dependencies must be resolvable by then.
        module.declareDefinition(appRepositoryDefinition, new Options(false, false));

        SearchRepositoryProvider searchRepositoryProvider = SearchRepositoryProvider.INSTANCE;
        // Keyed by SearchDataSource; the key type, not the variable name, decides what callers
        // must request.
        BeanDefinition productApiDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SearchDataSource.class));
        productApiDefinition.setDefinition(searchRepositoryProvider);
        productApiDefinition.setKind(kind);
        module.declareDefinition(productApiDefinition, new Options(false, false));

        ArticleRepositoryProvider articleRepositoryProvider = ArticleRepositoryProvider.INSTANCE;
        BeanDefinition articleDataSourceDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(ArticleDataSource.class));
        articleDataSourceDefinition.setDefinition(articleRepositoryProvider);
        articleDataSourceDefinition.setKind(kind);
        module.declareDefinition(articleDataSourceDefinition, new Options(false, false));
        // Unit satisfies the Function1 from Module to Unit that the module DSL expects.
        return Unit.INSTANCE;
    }
}
