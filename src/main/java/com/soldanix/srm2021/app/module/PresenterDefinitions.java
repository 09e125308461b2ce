package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.features.details.DetailsPresenter;
import com.soldanix.srm2021.app.features.splash.SplashPresenter;
import com.soldanix.srm2021.app.alert.AlertPresenter;
import com.soldanix.srm2021.app.article.ArticlePresenter;
import com.soldanix.srm2021.app.home.HomePresenter;
import com.soldanix.srm2021.app.ui.media.MediaPresenter;
import com.soldanix.srm2021.app.ui.more.MorePresenter;
import com.soldanix.srm2021.app.product.ProductListPresenter;
import com.soldanix.srm2021.app.search.filter.SearchFilterPresenter;
import com.soldanix.srm2021.app.ui.signboard.SignboardPresenter;
import com.soldanix.srm2021.app.slogan.SloganPresenter;

import h.d0.d.k_2;
import h.d0.d.l_2;
import h.d0.d.p;
import h.w;
import k.a.b.e.b;
import k.a.b.e.c_2;
import k.a.b.e.d_2;
import k.a.b.e.e_2;

// Registers every presenter as a factory definition in the module.
final class PresenterDefinitions extends l_2 implements h.d0.c.l_2<k.a.b.i.a, w> {
    /**
     * One shared instance is passed when the module is built, since the class keeps no state of
     * its own.
     */
    public static final PresenterDefinitions INSTANCE = new PresenterDefinitions();

    PresenterDefinitions() {
        // The 1 matches the single parameter that invoke takes.
        super(1);
    }

    @Override
    public final w invoke(k.a.b.i.a module) {
        k_2.e(module, "$receiver");

        SplashProvider splashProvider = SplashProvider.INSTANCE;
        c_2 qualifier = c_2.a;
        // This one kind value is reused for all eleven definitions below, so changing it here
        // changes every presenter at once.
        d_2 kind = d_2.Factory;
        // Each definition is keyed by the presenter class, so callers ask for SplashPresenter
        // itself, not its view or its provider.
        b splashDefinition = new b(null, null, p.b(SplashPresenter.class));
        // Provider and kind are set before module.a, so the definition is complete when it is
        // handed to the module.
        splashDefinition.i(splashProvider);
        splashDefinition.j(kind);
        // Every block repeats these same steps. A new presenter needs its own provider class and a
        // block like this one, keyed by its own class.
        module.a(splashDefinition, new e_2(false, false, 1, null));

        HomeProvider homeProvider = HomeProvider.INSTANCE;
        b homeDefinition = new b(null, null, p.b(HomePresenter.class));
        homeDefinition.i(homeProvider);
        homeDefinition.j(kind);
        module.a(homeDefinition, new e_2(false, false, 1, null));

        SearchFilterProvider searchFilterProvider = SearchFilterProvider.INSTANCE;
        b searchFilterDefinition = new b(null, null, p.b(SearchFilterPresenter.class));
        searchFilterDefinition.i(searchFilterProvider);
        searchFilterDefinition.j(kind);
        module.a(searchFilterDefinition, new e_2(false, false, 1, null));

        ProductListProvider productListProvider = ProductListProvider.INSTANCE;
        b productListDefinition = new b(null, null, p.b(ProductListPresenter.class));
        productListDefinition.i(productListProvider);
        productListDefinition.j(kind);
        module.a(productListDefinition, new e_2(false, false, 1, null));

        ArticleProvider articleProvider = ArticleProvider.INSTANCE;
        b articleDefinition = new b(null, null, p.b(ArticlePresenter.class));
        articleDefinition.i(articleProvider);
        articleDefinition.j(kind);
        module.a(articleDefinition, new e_2(false, false, 1, null));

        DetailsProvider detailsProvider = DetailsProvider.INSTANCE;
        b detailsDefinition = new b(null, null, p.b(DetailsPresenter.class));
        detailsDefinition.i(detailsProvider);
        detailsDefinition.j(kind);
        module.a(detailsDefinition, new e_2(false, false, 1, null));

        MediaProvider mediaProvider = MediaProvider.INSTANCE;
        b mediaDefinition = new b(null, null, p.b(MediaPresenter.class));
        mediaDefinition.i(mediaProvider);
        mediaDefinition.j(kind);
        module.a(mediaDefinition, new e_2(false, false, 1, null));

        SloganProvider sloganProvider = SloganProvider.INSTANCE;
        b sloganDefinition = new b(null, null, p.b(SloganPresenter.class));
        sloganDefinition.i(sloganProvider);
        sloganDefinition.j(kind);
        module.a(sloganDefinition, new e_2(false, false, 1, null));

        SignboardProvider signboardProvider = SignboardProvider.INSTANCE;
        b signboardDefinition = new b(null, null, p.b(SignboardPresenter.class));
        signboardDefinition.i(signboardProvider);
        signboardDefinition.j(kind);
        module.a(signboardDefinition, new e_2(false, false, 1, null));

        MoreProvider moreProvider = MoreProvider.INSTANCE;
        b moreDefinition = new b(null, null, p.b(MorePresenter.class));
        moreDefinition.i(moreProvider);
        moreDefinition.j(kind);
        module.a(moreDefinition, new e_2(false, false, 1, null));

        AlertProvider alertProvider = AlertProvider.INSTANCE;
        b alertDefinition = new b(null, null, p.b(AlertPresenter.class));
        alertDefinition.i(alertProvider);
        alertDefinition.j(kind);
        module.a(alertDefinition, new e_2(false, false, 1, null));
        // The returned value carries no data; invoke matters only for the definitions it adds to
        // the module.
        return w.a;
    }
}
