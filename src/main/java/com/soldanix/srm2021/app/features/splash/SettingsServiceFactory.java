/*
 * Kotlin function of no arguments that resolves the AppDataSource binding from the given Koin
 * scope on every invoke, with the stored qualifier and parameters. SplashPresenter wraps it in a
 * lazy holder, so the data source is fetched on first access and then reused.
 */
package com.soldanix.srm2021.app.features.splash;

import com.soldanix.srm2021.data.source.AppDataSource;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class SettingsServiceFactory extends Lambda<AppDataSource> implements Function0<AppDataSource> {
    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final AppDataSource invoke() {
        return (AppDataSource) this.scope.get(Reflection.getOrCreateKotlinClass(AppDataSource.class), this.qualifier, this.parameters);
    }

    public SettingsServiceFactory(Scope scope, Qualifier qualifier, Function0 parameters) {
        // The arity of 0 passed to Lambda matches Function0's lack of arguments.
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
