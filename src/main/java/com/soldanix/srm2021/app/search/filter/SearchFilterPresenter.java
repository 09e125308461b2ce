package com.soldanix.srm2021.app.search.filter;

import com.soldanix.srm2021.core.repository.SearchRepository;
import com.soldanix.srm2021.core.repository.TagRepository;
import com.soldanix.srm2021.core.storage.AppPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

/**
 * Presenter for the filter dialog. Its repositories and preferences come from the Koin root scope.
 */
public final class SearchFilterPresenter implements KoinComponent {
    private SearchFilterView attachedView;
    private final Lazy<SearchRepository> searchRepository;
    private final Lazy<TagRepository> tagRepository;
    private SearchFilterView searchFilterView;
    private final Lazy<AppPreferences> appPreferences;
    private final f.a.n.a disposables = new f.a.n.a();

    public SearchFilterPresenter(SearchFilterView searchFilterView2) {
        this.searchFilterView = searchFilterView2;
        Scope scope = getKoin().getRootScope();
        // Lazy, so each dependency is resolved on first access, not here. The root scope itself is
        // fetched now, so Koin must already be started.
        this.searchRepository = LazyKt.lazy(() -> scope.get(Reflection.getOrCreateKotlinClass(SearchRepository.class), null, null));
        Scope scope2 = getKoin().getRootScope();
        this.tagRepository = LazyKt.lazy(() -> scope2.get(Reflection.getOrCreateKotlinClass(TagRepository.class), null, null));
        Scope scope3 = getKoin().getRootScope();
        this.appPreferences = LazyKt.lazy(() -> scope3.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void attach() {
        this.attachedView = this.searchFilterView;
    }

    public final void detach() {
        this.disposables.d();
    }
}
