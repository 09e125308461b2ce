package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.article.ArticlePresenter;
import com.soldanix.srm2021.app.article.ArticleView;

import h.d0.c.p;
import h.d0.d.k_2;
import h.d0.d.l_2;

final class ArticleProvider extends l_2 implements p<k.a.b.m.a, k.a.b.j.a, ArticlePresenter> {
    public static final ArticleProvider INSTANCE = new ArticleProvider();

    ArticleProvider() {
        super(2);
    }

    @Override
    public final ArticlePresenter invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
        k_2.e(scope, "$receiver");
        k_2.e(parameters, "it");
        // The view is found by its class alone, with both other arguments null. The cast is
        // checked only at runtime against ArticleView.
        return new ArticlePresenter((ArticleView) scope.d(h.d0.d.p.b(ArticleView.class), null, null));
    }
}
