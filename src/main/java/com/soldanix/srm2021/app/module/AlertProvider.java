/*
 * Koin definition function that creates a new AlertPresenter on each call and passes it the
 * AlertView resolved from the same scope.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.alert.AlertPresenter;
import com.soldanix.srm2021.app.alert.AlertView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AlertProvider extends Lambda<AlertPresenter> implements Function2<Scope, DefinitionParameters, AlertPresenter> {
    /**
     * One stateless shared instance; PresenterDefinitions hands it to Koin as the factory for
     * AlertPresenter.
     */
    public static final AlertProvider INSTANCE = new AlertProvider();

    AlertProvider() {
        // Arity 2 matches the scope and parameters that Koin passes to invoke.
        super(2);
    }

    @Override
    public final AlertPresenter invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The view is looked up by class alone, with no qualifier and no parameters, and Koin
        // throws if the scope cannot supply an AlertView.
        return new AlertPresenter((AlertView) scope.get(Reflection.getOrCreateKotlinClass(AlertView.class), null, null));
    }
}
