package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.alert.AlertPresenter;
import com.soldanix.srm2021.app.alert.AlertView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class AlertProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, AlertPresenter> {
    public static final AlertProvider INSTANCE = new AlertProvider();

    AlertProvider() {
        super(2);
    }

    @Override
    public final AlertPresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // The view is found by class only, with both other arguments null. The cast fails at
        // runtime if the bound object is not an AlertView.
        return new AlertPresenter((AlertView) scope.d(h.d0.d.p.b(AlertView.class), null, null));
    }
}
