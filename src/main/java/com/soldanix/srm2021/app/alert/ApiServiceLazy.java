/*
 * Supplier handed to LazyKt.lazy by AlertPresenter; when first invoked it fetches the
 * AppDataSource from the given Koin scope.
 */
package com.soldanix.srm2021.app.alert;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import com.soldanix.srm2021.data.source.AppDataSource;

public final class ApiServiceLazy extends Lambda<AppDataSource> implements Function0<AppDataSource> {
    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    public ApiServiceLazy(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final AppDataSource invoke() {
        // Looks the instance up by its Kotlin class with the stored qualifier and parameters;
        // AlertPresenter passes null for both.
        return (AppDataSource) this.scope.get(Reflection.getOrCreateKotlinClass(AppDataSource.class), this.qualifier, this.parameters);
    }
}
