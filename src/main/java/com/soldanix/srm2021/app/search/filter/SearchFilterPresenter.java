/*
 * Presenter for the filter dialog that keeps the SearchFilterView it was built with and three
 * dependencies from Koin's root scope. Each dependency is resolved lazily, on first access of its
 * Lazy, not in the constructor. attach copies the constructor's view into attachedView. detach
 * clears the CompositeDisposable, which disposes whatever it holds and leaves it usable for later
 * additions.
 */
package com.soldanix.srm2021.app.search.filter;

import com.soldanix.srm2021.data.source.SearchDataSource;
import com.soldanix.srm2021.data.storage.InternalStorageManager;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class SearchFilterPresenter implements KoinComponent {
    private SearchFilterView attachedView;
    private final Lazy<SearchDataSource> searchRepository;
    private final Lazy<SearchDataSource> tagRepository;
    private SearchFilterView searchFilterView;
    private final Lazy<InternalStorageManager> appPreferences;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SearchFilterPresenter(SearchFilterView searchFilterView2) {
        this.searchFilterView = searchFilterView2;
        Scope scope = getKoin().getRootScope();
        // searchRepository and tagRepository both request SearchDataSource with the same null
        // arguments.
        this.searchRepository = LazyKt.lazy(() -> scope.get(Reflection.getOrCreateKotlinClass(SearchDataSource.class), null, null));
        Scope scope2 = getKoin().getRootScope();
        this.tagRepository = LazyKt.lazy(() -> scope2.get(Reflection.getOrCreateKotlinClass(SearchDataSource.class), null, null));
        Scope scope3 = getKoin().getRootScope();
        this.appPreferences = LazyKt.lazy(() -> scope3.get(Reflection.getOrCreateKotlinClass(InternalStorageManager.class), null, null));
    }

    @Override
    public Koin getKoin() {
        // Delegates to the default implementation that KoinComponent provides.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void attach() {
        this.attachedView = this.searchFilterView;
    }

    public final void detach() {
        this.disposables.clear();
    }
}
