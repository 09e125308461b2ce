package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.slogan.SloganPresenter;
import com.soldanix.srm2021.app.slogan.SloganView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class SloganProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, SloganPresenter> {
    public static final SloganProvider INSTANCE = new SloganProvider();

    SloganProvider() {
        super(2);
    }

    @Override
    public final SloganPresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // The view is looked up by class alone, with both other arguments null. The cast to
        // SloganView is checked only at runtime.
        return new SloganPresenter(
                (SloganView) scope.d(h.d0.d.p.b(SloganView.class), null, null));
    }
}
