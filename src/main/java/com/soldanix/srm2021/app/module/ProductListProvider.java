/*
 * Koin definition function that builds a new ProductListPresenter per call, supplying the
 * ProductListView that the scope resolves.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.product.ProductListPresenter;
import com.soldanix.srm2021.app.product.ProductListView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ProductListProvider extends Lambda<ProductListPresenter> implements Function2<Scope, DefinitionParameters, ProductListPresenter> {
    /**
     * Stateless singleton that PresenterDefinitions registers as the factory for
     * ProductListPresenter.
     */
    public static final ProductListProvider INSTANCE = new ProductListProvider();

    ProductListProvider() {
        super(2);
    }

    @Override
    public final ProductListPresenter invoke(Scope scope, DefinitionParameters parameters) {
        // A null scope or null parameters throws here, before any lookup takes place.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The view is fetched by class with no qualifier; Koin throws if the scope cannot provide
        // a ProductListView.
        return new ProductListPresenter((ProductListView) scope.get(Reflection.getOrCreateKotlinClass(ProductListView.class), null, null));
    }
}
