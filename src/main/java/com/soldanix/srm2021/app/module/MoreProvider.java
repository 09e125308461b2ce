package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.ui.more.MorePresenter;
import com.soldanix.srm2021.app.ui.more.MoreView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class MoreProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, MorePresenter> {
    public static final MoreProvider INSTANCE = new MoreProvider();

    MoreProvider() {
        super(2);
    }

    @Override
    public final MorePresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // Looked up by class alone, with both other arguments null. A bound object that is not a
        // MoreView throws ClassCastException here.
        return new MorePresenter((MoreView) scope.d(h.d0.d.p.b(MoreView.class), null, null));
    }
}
