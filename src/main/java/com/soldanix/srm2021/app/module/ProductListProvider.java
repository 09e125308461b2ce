package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.product.ProductListPresenter;
import com.soldanix.srm2021.app.product.ProductListView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class ProductListProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, ProductListPresenter> {
    public static final ProductListProvider INSTANCE = new ProductListProvider();

    ProductListProvider() {
        super(2);
    }

    @Override
    public final ProductListPresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // Looked up by class with both other arguments null. A bound object that is not a
        // ProductListView makes this cast throw ClassCastException at runtime.
        return new ProductListPresenter((ProductListView) scope.d(h.d0.d.p.b(ProductListView.class), null, null));
    }
}
