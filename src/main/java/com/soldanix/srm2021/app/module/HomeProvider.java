package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.home.HomePresenter;
import com.soldanix.srm2021.app.ui.home.HomeView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class HomeProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, HomePresenter> {
    public static final HomeProvider INSTANCE = new HomeProvider();

    HomeProvider() {
        super(2);
    }

    @Override
    public final HomePresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // Found by class alone, with both other arguments null. If the bound object is not a
        // HomeView, the cast throws ClassCastException.
        return new HomePresenter((HomeView) scope.d(h.d0.d.p.b(HomeView.class), null, null));
    }
}
