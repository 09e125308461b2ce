/*
 * Koin definition function that returns a new SplashPresenter per call, wired to the SplashView
 * that the calling scope resolves.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.features.splash.SplashPresenter;
import com.soldanix.srm2021.app.features.splash.SplashView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SplashProvider extends Lambda<SplashPresenter> implements Function2<Scope, DefinitionParameters, SplashPresenter> {
    /**
     * PresenterDefinitions declares this instance first, as the factory for SplashPresenter.
     */
    public static final SplashProvider INSTANCE = new SplashProvider();

    SplashProvider() {
        super(2);
    }

    @Override
    public final SplashPresenter invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // An unqualified lookup by class with no parameters; Koin throws when the scope cannot
        // supply a SplashView.
        return new SplashPresenter((SplashView) scope
                .get(Reflection.getOrCreateKotlinClass(SplashView.class), null, null));
    }
}
