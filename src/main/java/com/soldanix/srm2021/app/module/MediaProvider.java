package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.ui.media.MediaPresenter;
import com.soldanix.srm2021.app.ui.media.MediaView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class MediaProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, MediaPresenter> {
    public static final MediaProvider INSTANCE = new MediaProvider();

    MediaProvider() {
        super(2);
    }

    @Override
    public final MediaPresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // Found by class with both other arguments null. The cast throws ClassCastException if the
        // bound object is not a MediaView.
        return new MediaPresenter((MediaView) scope.d(h.d0.d.p.b(MediaView.class), null, null));
    }
}
