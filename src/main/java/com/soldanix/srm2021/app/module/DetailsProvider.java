/*
 * Koin definition function that builds a new DetailsPresenter each time it is called, passing the
 * DetailsView resolved from the requesting scope.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.features.details.DetailsPresenter;
import com.soldanix.srm2021.app.features.details.DetailsView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DetailsProvider extends Lambda<DetailsPresenter> implements Function2<Scope, DefinitionParameters, DetailsPresenter> {
    /**
     * Stateless singleton; PresenterDefinitions registers it as the factory function for
     * DetailsPresenter.
     */
    public static final DetailsProvider INSTANCE = new DetailsProvider();

    DetailsProvider() {
        super(2);
    }

    @Override
    public final DetailsPresenter invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Looked up by class alone, with no qualifier or parameters; Koin throws if the scope has
        // no DetailsView definition.
        return new DetailsPresenter((DetailsView) scope
                .get(Reflection.getOrCreateKotlinClass(DetailsView.class), null, null));
    }
}
