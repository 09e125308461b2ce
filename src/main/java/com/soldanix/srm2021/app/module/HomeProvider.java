/*
 * Koin definition function that produces a new HomePresenter on every call, bound to the HomeView
 * found in the calling scope.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.home.HomePresenter;
import com.soldanix.srm2021.app.home.HomeView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class HomeProvider extends Lambda<HomePresenter> implements Function2<Scope, DefinitionParameters, HomePresenter> {
    /**
     * The single instance that PresenterDefinitions attaches to the HomePresenter factory
     * definition.
     */
    public static final HomeProvider INSTANCE = new HomeProvider();

    HomeProvider() {
        super(2);
    }

    @Override
    public final HomePresenter invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // An unqualified lookup by class; if no HomeView can be resolved in the scope, Koin throws
        // and no presenter is created.
        return new HomePresenter((HomeView) scope.get(Reflection.getOrCreateKotlinClass(HomeView.class), null, null));
    }
}
