/*
 * Fetches tag categories and product pages through a SearchDataSource resolved from Koin, and
 * reports results, progress and errors to a ProductListView. Each request runs on the IO
 * scheduler, calls back on the main scheduler and joins one CompositeDisposable. Callbacks reach
 * the view only between attach and detach, and detach also cancels every pending request.
 * searchProducts sends a first page to showProducts, loadNextPage takes the next-page URL from an
 * earlier result and sends that page to appendProducts, and loadTags sends its result to showTags.
 * All three map an IOException to a network error and any other failure to a message.
 */
package com.soldanix.srm2021.app.search2;

import com.soldanix.srm2021.data.model.product.ProductListResult;
import com.soldanix.srm2021.data.model.search.TagListResult;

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
 * Koin must already be started when this is constructed, since the constructor reaches the root
 * scope through getKoin at once; only the type lookups themselves wait.
 */
public final class ProductListPresenter implements KoinComponent {

    /**
     * Non-null only between attach and detach; every callback checks it, so results arriving while
     * detached are dropped.
     */
    private ProductListView currentView;
    /**
     * The view given at construction, kept for the presenter's whole life so attach can be called
     * again after detach.
     */
    private ProductListView view;
    private final Lazy<MainScheduler> mainScheduler;
    private final Lazy<IoScheduler> ioScheduler;
    private final Lazy<SearchDataSource> service;
    /**
     * Holds every in-flight subscription so detach can cancel them together.
     */
    private final CompositeDisposable disposables;

    public ProductListPresenter(ProductListView mView) {
        view = mView;
        // Dependencies are resolved lazily from the root Koin scope
        Scope mainSchedulerScope = getKoin().getRootScope();
        // Each Lazy looks up its type on the first getValue and caches it, so the first request,
        // not construction, performs the lookup.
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
        // Uses KoinComponent's default, which returns the globally started Koin instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void attach() {
        currentView = view;
    }

    public final void detach() {
        // Unlike dispose, clear leaves the container usable, so requests made after a later attach
        // can still be added.
        disposables.clear();
        currentView = null;
    }

    /**
     * The type goes unchanged to getTagCategories; the resulting tag categories go to showTags.
     */
    public final void loadTags(String type) {
        if (currentView != null) {
            currentView.showProgress();
        }
        // Network work runs on the IO scheduler and callbacks on the main scheduler, so view
        // methods are called on that thread.
        disposables.add(getService().getTagCategories(type)
            .subscribeOn(getIoScheduler().getScheduler())
            .observeOn(getMainScheduler().getScheduler())
            .subscribeWith(new DisposableObserver<TagListResult>() {
                @Override
                public void onNext(TagListResult result) {
                    if (currentView != null) {
                        currentView.hideProgress();
                    }
                    if (currentView != null) {
                        currentView.showTags(result.getTagCategoryList());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (currentView != null) {
                        currentView.hideProgress();
                    }
                    // An IOException takes the network-error path; any other throwable is shown by
                    // its message. Example: a RuntimeException with no message, whose
                    // getLocalizedMessage is not overridden, ends as "Something went wrong!".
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

                // Completion needs no handling, because onNext has already hidden progress and
                // passed the data on.
                @Override
                public void onComplete() {
                }
            }));
    }

    /**
     * The result replaces the view's items, and its next-page URL is the one the view later passes
     * to loadNextPage.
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

    /**
     * Shows no progress before requesting; url is the next-page URL from the previous result, and
     * the page is appended instead of replacing the list.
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

    /**
     * These getters trigger the lazy Koin lookup on first use.
     */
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
