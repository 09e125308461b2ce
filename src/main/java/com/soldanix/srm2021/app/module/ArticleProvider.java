/*
 * Koin definition function that builds a fresh ArticlePresenter per call, wiring in the
 * ArticleView that the requesting scope provides.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.article.ArticlePresenter;
import com.soldanix.srm2021.app.article.ArticleView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ArticleProvider extends Lambda<ArticlePresenter> implements Function2<Scope, DefinitionParameters, ArticlePresenter> {
    /**
     * Stateless singleton passed by PresenterDefinitions as the factory function for
     * ArticlePresenter.
     */
    public static final ArticleProvider INSTANCE = new ArticleProvider();

    ArticleProvider() {
        super(2);
    }

    @Override
    public final ArticlePresenter invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The view is resolved by class only; a scope with no ArticleView definition makes Koin
        // throw here instead of returning a presenter.
        return new ArticlePresenter((ArticleView) scope.get(Reflection.getOrCreateKotlinClass(ArticleView.class), null, null));
    }
}
