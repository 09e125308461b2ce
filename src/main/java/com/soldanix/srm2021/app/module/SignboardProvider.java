/*
 * Koin definition function that builds a new SignboardPresenter per invocation, passing in the
 * SignboardView resolved from the requesting scope.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.ui.signboard.SignboardPresenter;
import com.soldanix.srm2021.app.ui.signboard.SignboardView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SignboardProvider extends Lambda<SignboardPresenter> implements Function2<Scope, DefinitionParameters, SignboardPresenter> {
    /**
     * The one shared instance that PresenterDefinitions sets as the SignboardPresenter factory
     * function.
     */
    public static final SignboardProvider INSTANCE = new SignboardProvider();

    SignboardProvider() {
        super(2);
    }

    @Override
    public final SignboardPresenter invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Resolved by class with neither qualifier nor parameters; Koin throws if no SignboardView
        // definition can be found in the scope.
        return new SignboardPresenter((SignboardView) scope
                .get(Reflection.getOrCreateKotlinClass(SignboardView.class), null, null));
    }
}
