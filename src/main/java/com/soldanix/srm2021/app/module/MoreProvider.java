/*
 * Koin definition function that returns a new MorePresenter for each request, built around the
 * MoreView taken from the scope.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.ui.more.MorePresenter;
import com.soldanix.srm2021.app.ui.more.MoreView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class MoreProvider extends Lambda<MorePresenter> implements Function2<Scope, DefinitionParameters, MorePresenter> {
    /**
     * Singleton function object used by PresenterDefinitions for the MorePresenter factory.
     */
    public static final MoreProvider INSTANCE = new MoreProvider();

    MoreProvider() {
        super(2);
    }

    @Override
    public final MorePresenter invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // An unqualified lookup by class with no parameters; a missing MoreView definition makes
        // Koin throw at this point.
        return new MorePresenter((MoreView) scope.get(Reflection.getOrCreateKotlinClass(MoreView.class), null, null));
    }
}
