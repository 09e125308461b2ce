package com.soldanix.srm2021.app.module;

import app.mapper.AlertSettingsMapper;
import app.network.api.AppService;
import app.repository.AppRepository;
import core.common.base.data.storage.InternalStorageManager;
import core.common.base.domain.datasource.AppDataSource;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class AppRepositoryProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, AppDataSource> {
    public static final AppRepositoryProvider INSTANCE = new AppRepositoryProvider();

    AppRepositoryProvider() {
        super(2);
    }

    @Override
    public final AppDataSource invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // Java evaluates arguments left to right, so the service, storage manager and mapper are
        // looked up in that order. Each cast must match its constructor slot.
        return new AppRepository((AppService) scope.d(h.d0.d.p.b(AppService.class), null, null),
                (InternalStorageManager) scope.d(h.d0.d.p.b(InternalStorageManager.class), null, null),
                (AlertSettingsMapper) scope.d(h.d0.d.p.b(AlertSettingsMapper.class), null, null));
    }
}
