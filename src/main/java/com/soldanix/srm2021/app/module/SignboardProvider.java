package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.ui.signboard.SignboardPresenter;
import com.soldanix.srm2021.app.ui.signboard.SignboardView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class SignboardProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, SignboardPresenter> {
    public static final SignboardProvider INSTANCE = new SignboardProvider();

    SignboardProvider() {
        super(2);
    }

    @Override
    public final SignboardPresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // Lookup by class, with both other arguments null. A bound object that is not a
        // SignboardView makes this cast throw ClassCastException at runtime.
        return new SignboardPresenter((SignboardView) scope
                .d(h.d0.d.p.b(SignboardView.class), null, null));
    }
}
