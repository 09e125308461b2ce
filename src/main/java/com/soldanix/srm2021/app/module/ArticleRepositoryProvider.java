/*
 * Koin definition function that assembles an ArticleRepository from a service, the storage manager
 * and a mapper, all taken from the scope, and exposes it as ArticleDataSource so callers depend
 * only on that supertype.
 */
package com.soldanix.srm2021.app.module;

import app.mapper.ArticleBannerMapper;
import app.network.api.ArticleService;
import app.repository.ArticleRepository;
import com.soldanix.srm2021.data.storage.InternalStorageManager;
import com.soldanix.srm2021.data.source.ArticleDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ArticleRepositoryProvider extends Lambda<ArticleDataSource> implements Function2<Scope, DefinitionParameters, ArticleDataSource> {
    /**
     * ServiceDefinitions declares this as a Single, so the ArticleRepository it returns is created
     * once and then shared.
     */
    public static final ArticleRepositoryProvider INSTANCE = new ArticleRepositoryProvider();

    ArticleRepositoryProvider() {
        super(2);
    }

    @Override
    public final ArticleDataSource invoke(Scope scope, DefinitionParameters parameters) {
        // Null arguments throw before any dependency is resolved; the parameters carry nothing the
        // repository uses.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The three lookups are unqualified and resolved by class. Their order follows the
        // ArticleRepository constructor, and Koin throws if any one of them is not registered.
        return new ArticleRepository((ArticleService) scope.get(Reflection.getOrCreateKotlinClass(ArticleService.class), null, null),
                (InternalStorageManager) scope.get(Reflection.getOrCreateKotlinClass(InternalStorageManager.class), null, null),
                (ArticleBannerMapper) scope.get(Reflection.getOrCreateKotlinClass(ArticleBannerMapper.class), null, null));
    }
}
