/*
 * Koin definition function that creates a fresh SloganPresenter on each call, built around the
 * SloganView that the scope supplies.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.slogan.SloganPresenter;
import com.soldanix.srm2021.app.slogan.SloganView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SloganProvider extends Lambda<SloganPresenter> implements Function2<Scope, DefinitionParameters, SloganPresenter> {
    /**
     * Stateless singleton that PresenterDefinitions attaches to the SloganPresenter factory
     * definition.
     */
    public static final SloganProvider INSTANCE = new SloganProvider();

    SloganProvider() {
        super(2);
    }

    @Override
    public final SloganPresenter invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The view lookup is by class only, so a scope without a SloganView definition makes Koin
        // throw instead of building a presenter.
        return new SloganPresenter(
                (SloganView) scope.get(Reflection.getOrCreateKotlinClass(SloganView.class), null, null));
    }
}
