/*
 * Drives the search screen: each load method runs a data-source request on the I/O scheduler and
 * delivers the result or error to the view on the main scheduler. The schedulers and data source
 * are resolved lazily from Koin's root scope the first time a request needs them. Every
 * subscription goes into one CompositeDisposable that detachView clears. Callers attach before
 * loading and detach when the screen goes away; whenever view is null, the requests still run but
 * every UI call is skipped.
 */
package com.soldanix.srm2021.app.search;

import com.soldanix.srm2021.data.model.product.ProductListResult;
import com.soldanix.srm2021.data.model.search.TagListResult;

import com.soldanix.srm2021.data.source.SearchDataSource;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class SearchPresenter implements KoinComponent {
    /**
     * Non-null only between attachView and detachView; every callback checks it before touching
     * the UI.
     */
    private SearchView view;

    /**
     * Each Lazy wraps a provider that resolves from the root scope with no qualifier or parameters
     * on its first getValue.
     */
    private final Lazy mainScheduler;
    private final Lazy ioScheduler;
    private final Lazy repository;
    /**
     * Collects the running requests so detachView can cancel them together.
     */
    private final CompositeDisposable disposables;
    /**
     * View passed at construction; attachView copies it into view, so a reattach restores the same
     * view.
     */
    private SearchView rootView;

    public SearchPresenter(SearchView mView) {
        rootView = mView;
        // getKoin runs here in the constructor, so a Koin instance must already be started when
        // the presenter is built; only the root scope is fetched now.
        Scope mainSchedulerScope = getKoin().getRootScope();
        mainScheduler = LazyKt.lazy(new MainSchedulerProvider(mainSchedulerScope, null, null));
        Scope ioSchedulerScope = getKoin().getRootScope();
        ioScheduler = LazyKt.lazy(new IoSchedulerProvider(ioSchedulerScope, null, null));
        Scope repositoryScope = getKoin().getRootScope();
        repository = LazyKt.lazy(new SearchRepositoryProvider(repositoryScope, null, null));
        disposables = new CompositeDisposable();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void attachView() {
        view = rootView;
    }

    public final void detachView() {
        // clear disposes the running requests but leaves the composite usable, so attachView
        // followed by new loads still works, whereas dispose would reject later additions.
        disposables.clear();
        view = null;
    }

    public final void loadProductsByUrl(String url) {
        // This load does not show the loading state itself. The request runs on the I/O scheduler,
        // and callbacks arrive on the main scheduler where the view methods are called.
        DisposableObserver<ProductListResult> observable = getRepository().getMoreProducts(url)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler())
                .subscribeWith(new DisposableObserver<ProductListResult>() {
                    @Override
                    public void onNext(ProductListResult result) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (view != null) {
                            // Results replace the list through setProducts, together with the next
                            // page URL.
                            view.setProducts(result.getProductList(), result.getNextPageUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        // An IOException maps to the network error; anything else shows its
                        // message, then getLocalizedMessage, then the fixed text, e.g. an
                        // IllegalStateException without a message shows Something went wrong!.
                        if (t instanceof IOException) {
                            if (view != null) {
                                view.showNetworkError();
                            }
                        } else {
                            if (view != null) {
                                String message = t.getMessage();
                                if (message == null) {
                                    message = t.getLocalizedMessage();
                                }
                                view.showError(message == null ? "Something went wrong!" : message);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Added so detachView can cancel this request along with the others.
        disposables.add(observable);
    }

    public final void loadTags(String type) {
        if (view != null) {
            // Skipped when detached; the matching hideLoading comes from onNext or onError.
            view.showLoading();
        }
        DisposableObserver<TagListResult> observable = getRepository().getTagCategories(type)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler())
                .subscribeWith(new DisposableObserver<TagListResult>() {
                    @Override
                    public void onNext(TagListResult result) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (view != null) {
                            view.showTags(result.getTagCategoryList());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (t instanceof IOException) {
                            if (view != null) {
                                view.showNetworkError();
                            }
                        } else {
                            if (view != null) {
                                String message = t.getMessage();
                                if (message == null) {
                                    message = t.getLocalizedMessage();
                                }
                                view.showError(message == null ? "Something went wrong!" : message);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        disposables.add(observable);
    }

    public final void searchProducts(String type, String key, String tags) {
        if (view != null) {
            view.showLoading();
        }
        DisposableObserver<ProductListResult> obs = getRepository().searchProducts(type, key, tags)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler())
                .subscribeWith(new DisposableObserver<ProductListResult>() {
                    @Override
                    public void onNext(ProductListResult result) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (view != null) {
                            // Search results go to appendProducts along with the next page URL.
                            view.appendProducts(result.getProductList(), result.getNextPageUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (t instanceof IOException) {
                            if (view != null) {
                                view.showNetworkError();
                            }
                        } else {
                            if (view != null) {
                                String message = t.getMessage();
                                if (message == null) {
                                    message = t.getLocalizedMessage();
                                }
                                view.showError(message == null ? "Something went wrong!" : message);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        disposables.add(obs);
    }

    private final IoScheduler getIoScheduler() {
        // The first call triggers the Koin lookup through the provider; later calls return the
        // same instance.
        return (IoScheduler) ioScheduler.getValue();
    }

    private final MainScheduler getMainScheduler() {
        return (MainScheduler) mainScheduler.getValue();
    }

    private final SearchDataSource getRepository() {
        return (SearchDataSource) repository.getValue();
    }
}
