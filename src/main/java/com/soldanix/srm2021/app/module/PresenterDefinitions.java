/*
 * Fills a Koin module with the presenter bindings. For each of eleven presenter types it builds a
 * BeanDefinition keyed by the presenter class, attaches the matching provider singleton as the
 * function that constructs it, marks it Kind.Factory and declares it in the module.
 * PresenterModuleKt passes this function to ModuleKt.module, which runs it while that class
 * initialises its static field. Because the kind is Factory, each lookup of a presenter calls its
 * provider again, and the provider resolves the presenter's view from the requesting scope at that
 * moment.
 */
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

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.DefinitionFactory;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;

// Registers every presenter as a factory definition in the module.
final class PresenterDefinitions extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final PresenterDefinitions INSTANCE = new PresenterDefinitions();

    PresenterDefinitions() {
        super(1);
    }

    @Override
    public final Unit invoke(Module module) {
        // Koin invokes this with the module being built; a null module throws before anything is
        // declared.
        Intrinsics.checkNotNullParameter(module, "$receiver");

        // Taking the provider singleton does not run it. Providers only execute when a presenter
        // is requested, so declaring them here never needs any view to exist yet, and the order of
        // the blocks does not matter for lookups.
        SplashProvider splashProvider = SplashProvider.INSTANCE;
        DefinitionFactory qualifier = DefinitionFactory.INSTANCE;
        // One Kind value is reused for all eleven definitions, so changing it here changes the
        // lifetime of every presenter at once; Single would share one presenter, and one captured
        // view, across all requests.
        Kind kind = Kind.Factory;
        // Keyed by SplashPresenter's class with no qualifier, so callers find it by asking for
        // that class alone.
        BeanDefinition splashDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SplashPresenter.class));
        // The provider must return the class named in the key, because callers receive what Koin
        // hands back as that type.
        splashDefinition.setDefinition(splashProvider);
        splashDefinition.setKind(kind);
        // Both flags false: the presenter is not created eagerly at start, and the definition does
        // not override an existing one for the same class.
        module.declareDefinition(splashDefinition, new Options(false, false));

        // Each further block repeats the same four steps with its own provider and class; adding a
        // presenter means copying one block and changing the provider and the class together.
        HomeProvider homeProvider = HomeProvider.INSTANCE;
        BeanDefinition homeDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(HomePresenter.class));
        homeDefinition.setDefinition(homeProvider);
        homeDefinition.setKind(kind);
        module.declareDefinition(homeDefinition, new Options(false, false));

        // The search filter presenter gets its SearchFilterView the same way, resolved only when
        // this factory runs.
        SearchFilterProvider searchFilterProvider = SearchFilterProvider.INSTANCE;
        BeanDefinition searchFilterDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SearchFilterPresenter.class));
        searchFilterDefinition.setDefinition(searchFilterProvider);
        searchFilterDefinition.setKind(kind);
        module.declareDefinition(searchFilterDefinition, new Options(false, false));

        ProductListProvider productListProvider = ProductListProvider.INSTANCE;
        BeanDefinition productListDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(ProductListPresenter.class));
        productListDefinition.setDefinition(productListProvider);
        productListDefinition.setKind(kind);
        module.declareDefinition(productListDefinition, new Options(false, false));

        ArticleProvider articleProvider = ArticleProvider.INSTANCE;
        BeanDefinition articleDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(ArticlePresenter.class));
        articleDefinition.setDefinition(articleProvider);
        articleDefinition.setKind(kind);
        module.declareDefinition(articleDefinition, new Options(false, false));

        // The provider and the key class must name the same presenter; here both refer to
        // DetailsPresenter.
        DetailsProvider detailsProvider = DetailsProvider.INSTANCE;
        BeanDefinition detailsDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(DetailsPresenter.class));
        detailsDefinition.setDefinition(detailsProvider);
        detailsDefinition.setKind(kind);
        module.declareDefinition(detailsDefinition, new Options(false, false));

        MediaProvider mediaProvider = MediaProvider.INSTANCE;
        BeanDefinition mediaDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(MediaPresenter.class));
        mediaDefinition.setDefinition(mediaProvider);
        mediaDefinition.setKind(kind);
        module.declareDefinition(mediaDefinition, new Options(false, false));

        SloganProvider sloganProvider = SloganProvider.INSTANCE;
        BeanDefinition sloganDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SloganPresenter.class));
        sloganDefinition.setDefinition(sloganProvider);
        sloganDefinition.setKind(kind);
        module.declareDefinition(sloganDefinition, new Options(false, false));

        SignboardProvider signboardProvider = SignboardProvider.INSTANCE;
        BeanDefinition signboardDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SignboardPresenter.class));
        signboardDefinition.setDefinition(signboardProvider);
        signboardDefinition.setKind(kind);
        module.declareDefinition(signboardDefinition, new Options(false, false));

        MoreProvider moreProvider = MoreProvider.INSTANCE;
        BeanDefinition moreDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(MorePresenter.class));
        moreDefinition.setDefinition(moreProvider);
        moreDefinition.setKind(kind);
        module.declareDefinition(moreDefinition, new Options(false, false));

        // Alert is declared last; nothing here depends on that position, since no definition looks
        // at another while the module is being built.
        AlertProvider alertProvider = AlertProvider.INSTANCE;
        BeanDefinition alertDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AlertPresenter.class));
        alertDefinition.setDefinition(alertProvider);
        alertDefinition.setKind(kind);
        module.declareDefinition(alertDefinition, new Options(false, false));
        // Unit is returned because the module DSL expects a Function1 from Module to Unit.
        return Unit.INSTANCE;
    }
}
