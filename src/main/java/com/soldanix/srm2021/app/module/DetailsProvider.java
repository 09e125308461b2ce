package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.features.details.DetailsPresenter;
import com.soldanix.srm2021.app.features.details.DetailsView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class DetailsProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, DetailsPresenter> {
    public static final DetailsProvider INSTANCE = new DetailsProvider();

    DetailsProvider() {
        super(2);
    }

    @Override
    public final DetailsPresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // Lookup by class only, with null for both other arguments. If the object bound there is
        // not a DetailsView, this cast throws at runtime.
        return new DetailsPresenter((DetailsView) scope
                .d(h.d0.d.p.b(DetailsView.class), null, null));
    }
}
