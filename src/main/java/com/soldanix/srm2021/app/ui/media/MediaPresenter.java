/*
 * Fetches product pages through a SearchDataSource resolved from Koin and reports them, with
 * progress and errors, to a MediaView. searchProducts sends a first page to showProducts, and
 * loadNextPage sends the page at a URL from an earlier result to appendProducts. Both run on the
 * IO scheduler, call back on the main scheduler and join one CompositeDisposable. Callbacks reach
 * the view only between attach and detach, and detach also cancels every pending request. Both map
 * an IOException to a network error and any other failure to a message.
 */
package com.soldanix.srm2021.app.ui.media;

import com.soldanix.srm2021.data.model.product.ProductListResult;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import com.soldanix.srm2021.data.source.SearchDataSource;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

import java.io.IOException;

/**
 * Koin must be started before construction, because the constructor reaches the root scope at
 * once; MediaFragment builds this in a field initializer, so Koin must be running before the
 * fragment is instantiated.
 */
public final class MediaPresenter implements KoinComponent {

    /**
     * Set by attach and cleared by detach; each callback checks it, so late results are dropped.
     */
    private MediaView currentView;
    private MediaView view;
    private final Lazy<MainScheduler> mainScheduler;
    private final Lazy<IoScheduler> ioScheduler;
    private final Lazy<SearchDataSource> service;
    private final CompositeDisposable disposables;

    public MediaPresenter(MediaView mView) {
        view = mView;
        // Dependencies are resolved lazily from the root Koin scope
        Scope mainSchedulerScope = getKoin().getRootScope();
        // Each Lazy resolves on the first getValue and then caches, so construction performs no
        // type lookup.
        mainScheduler = LazyKt.lazy(() -> mainSchedulerScope.get(
                Reflection.getOrCreateKotlinClass(MainScheduler.class), null, null));
        Scope ioSchedulerScope = getKoin().getRootScope();
        ioScheduler = LazyKt.lazy(() -> ioSchedulerScope.get(
                Reflection.getOrCreateKotlinClass(IoScheduler.class), null, null));
        Scope serviceScope = getKoin().getRootScope();
        service = LazyKt.lazy(() -> serviceScope.get(
                Reflection.getOrCreateKotlinClass(SearchDataSource.class), null, null));
        disposables = new CompositeDisposable();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void attach() {
        currentView = view;
    }

    public final void detach() {
        // Unlike dispose, clear keeps the container usable, so a fragment that attaches again can
        // still issue requests.
        disposables.clear();
        currentView = null;
    }

    /**
     * key and tags go straight to the data source; MediaFragment always sends empty strings.
     */
    public final void searchProducts(String type, String key, String tags) {
        if (currentView != null) {
            currentView.showProgress();
        }
        disposables.add(getService().searchProducts(type, key, tags)
            .subscribeOn(getIoScheduler().getScheduler())
            .observeOn(getMainScheduler().getScheduler())
            .subscribeWith(new DisposableObserver<ProductListResult>() {
                @Override
                public void onNext(ProductListResult result) {
                    if (currentView != null) {
                        currentView.hideProgress();
                    }
                    if (currentView != null) {
                        currentView.showProducts(result.getProductList(), result.getNextPageUrl());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (currentView != null) {
                        currentView.hideProgress();
                    }
                    // Example: an UnknownHostException is an IOException, so it opens the network
                    // dialog; an IllegalStateException with message "x" shows "x".
                    if (t instanceof IOException) {
                        if (currentView != null) {
                            currentView.showNetworkError();
                        }
                    } else if (currentView != null) {
                        String message = t.getMessage();
                        if (message == null) {
                            message = t.getLocalizedMessage();
                        }
                        currentView.showError(message == null ? "Something went wrong!" : message);
                    }
                }

                // Nothing to do on completion, because onNext has already hidden progress and
                // shown the page.
                @Override
                public void onComplete() {
                }
            }));
    }

    /**
     * Calls no showProgress, yet hideProgress on the result still stops the fragment's
     * swipe-refresh spinner; results are appended to the list.
     */
    public final void loadNextPage(String url) {
        disposables.add(getService().getMoreProducts(url)
            .subscribeOn(getIoScheduler().getScheduler())
            .observeOn(getMainScheduler().getScheduler())
            .subscribeWith(new DisposableObserver<ProductListResult>() {
                @Override
                public void onNext(ProductListResult result) {
                    if (currentView != null) {
                        currentView.hideProgress();
                    }
                    if (currentView != null) {
                        currentView.appendProducts(result.getProductList(), result.getNextPageUrl());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (currentView != null) {
                        currentView.hideProgress();
                    }
                    if (t instanceof IOException) {
                        if (currentView != null) {
                            currentView.showNetworkError();
                        }
                    } else if (currentView != null) {
                        String message = t.getMessage();
                        if (message == null) {
                            message = t.getLocalizedMessage();
                        }
                        currentView.showError(message == null ? "Something went wrong!" : message);
                    }
                }

                @Override
                public void onComplete() {
                }
            }));
    }

    private IoScheduler getIoScheduler() {
        return ioScheduler.getValue();
    }

    private MainScheduler getMainScheduler() {
        return mainScheduler.getValue();
    }

    private SearchDataSource getService() {
        return service.getValue();
    }
}
