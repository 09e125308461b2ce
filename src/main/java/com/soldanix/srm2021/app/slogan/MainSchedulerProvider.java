/*
 * Resolves the MainScheduler from a Koin scope on each invoke, using the stored qualifier and
 * parameter function. SloganPresenter hands it to a Kotlin lazy, so the lookup runs once, on first
 * use, with the root scope and no qualifier.
 */
package com.soldanix.srm2021.app.slogan;

import com.soldanix.srm2021.data.scheduler.MainScheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class MainSchedulerProvider extends Lambda<MainScheduler> implements Function0<MainScheduler> {
    final Scope scope;
    final Qualifier qualifier;
    final Function0 parameters;

    public MainSchedulerProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final MainScheduler invoke() {
        return (MainScheduler) scope.get(Reflection.getOrCreateKotlinClass(MainScheduler.class), qualifier, parameters);
    }
}
