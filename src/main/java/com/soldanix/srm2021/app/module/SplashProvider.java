package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.features.splash.SplashPresenter;
import com.soldanix.srm2021.app.features.splash.SplashView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class SplashProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, SplashPresenter> {
    public static final SplashProvider INSTANCE = new SplashProvider();

    SplashProvider() {
        super(2);
    }

    @Override
    public final SplashPresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // The view lookup passes only the class, both other arguments null. A binding that is not
        // a SplashView fails this cast at runtime.
        return new SplashPresenter((SplashView) scope
                .d(h.d0.d.p.b(SplashView.class), null, null));
    }
}
