/*
 * Koin definition function that builds a SearchRepository from a search service, the storage
 * manager and three mappers, all resolved from the scope, and returns it as SearchDataSource so
 * consumers see only that supertype.
 */
package com.soldanix.srm2021.app.module;

import app.mapper.ItemDetailsMapper;
import app.mapper.ProductMapper;
import app.mapper.TagMapper;
import app.network.api.SearchService;
import app.repository.SearchRepository;
import com.soldanix.srm2021.data.storage.InternalStorageManager;
import com.soldanix.srm2021.data.source.SearchDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SearchRepositoryProvider extends Lambda<SearchDataSource> implements Function2<Scope, DefinitionParameters, SearchDataSource> {
    /**
     * Registered by ServiceDefinitions under Kind.Single, so the five lookups below run once per
     * shared repository rather than on every request.
     */
    public static final SearchRepositoryProvider INSTANCE = new SearchRepositoryProvider();

    SearchRepositoryProvider() {
        super(2);
    }

    @Override
    public final SearchDataSource invoke(Scope scope, DefinitionParameters parameters) {
        // Null arguments throw before anything is resolved; the parameters themselves are never
        // read.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Five unqualified lookups by class, in the order the SearchRepository constructor takes
        // them: service, storage manager, then the tag, product and item details mappers. Koin
        // throws if any of them is missing, and reordering them would hand the constructor the
        // wrong types.
        return new SearchRepository((SearchService) scope.get(Reflection.getOrCreateKotlinClass(SearchService.class), null, null),
                (InternalStorageManager) scope.get(Reflection.getOrCreateKotlinClass(InternalStorageManager.class), null, null),
                (TagMapper) scope.get(Reflection.getOrCreateKotlinClass(TagMapper.class), null, null),
                (ProductMapper) scope.get(Reflection.getOrCreateKotlinClass(ProductMapper.class), null, null),
                (ItemDetailsMapper) scope.get(Reflection.getOrCreateKotlinClass(ItemDetailsMapper.class), null, null));
    }
}
