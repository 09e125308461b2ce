/*
 * Koin definition function that builds an AppRepository from three dependencies in the scope and
 * returns it typed as its AppDataSource supertype, so callers depend only on that type.
 */
package com.soldanix.srm2021.app.module;

import app.mapper.AlertSettingsMapper;
import app.network.api.AppService;
import app.repository.AppRepository;
import com.soldanix.srm2021.data.storage.InternalStorageManager;
import com.soldanix.srm2021.data.source.AppDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AppRepositoryProvider extends Lambda<AppDataSource> implements Function2<Scope, DefinitionParameters, AppDataSource> {
    /**
     * ServiceDefinitions registers this instance under Kind.Single, so the repository it builds is
     * shared by every caller.
     */
    public static final AppRepositoryProvider INSTANCE = new AppRepositoryProvider();

    AppRepositoryProvider() {
        super(2);
    }

    @Override
    public final AppDataSource invoke(Scope scope, DefinitionParameters parameters) {
        // Both arguments must be non-null or the call throws before any lookup; the parameters are
        // otherwise ignored, so no runtime arguments reach the repository.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each dependency is resolved by class with no qualifier. The argument order must match
        // the AppRepository constructor, and Koin throws if any of the three has no definition.
        return new AppRepository((AppService) scope.get(Reflection.getOrCreateKotlinClass(AppService.class), null, null),
                (InternalStorageManager) scope.get(Reflection.getOrCreateKotlinClass(InternalStorageManager.class), null, null),
                (AlertSettingsMapper) scope.get(Reflection.getOrCreateKotlinClass(AlertSettingsMapper.class), null, null));
    }
}
