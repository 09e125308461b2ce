package com.soldanix.srm2021.app.search;

import com.soldanix.srm2021.data.model.product.ProductListResult;
import com.soldanix.srm2021.data.model.search.TagListResult;

import core.shared.app.infra.repository.ProductRepository;
import core.shared.app.infra.schedulers.IoScheduler;
import core.shared.app.infra.schedulers.MainScheduler;

import f.a.r.a;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

/**
 * Presenter for the search screen. Callbacks reach the view only between attachView and
 * detachView; results that arrive while view is null are dropped.
 */
public final class SearchPresenter implements KoinComponent {
    private SearchView view;

    private final Lazy mainScheduler;
    private final Lazy ioScheduler;
    private final Lazy repository;
    private final CompositeDisposable disposables;
    /**
     * Kept from construction so attachView can restore it; view is the reference callbacks use and
     * is null while detached.
     */
    private SearchView rootView;

    public SearchPresenter(SearchView mView) {
        rootView = mView;
        // Each dependency gets its own scope and provider and is wrapped in a Lazy, so nothing is
        // resolved until its getter is first called.
        Scope mainSchedulerScope = getKoin().b();
        mainScheduler = LazyKt.lazy(new MainSchedulerProvider(mainSchedulerScope, null, null));
        Scope ioSchedulerScope = getKoin().b();
        ioScheduler = LazyKt.lazy(new IoSchedulerProvider(ioSchedulerScope, null, null));
        Scope repositoryScope = getKoin().b();
        repository = LazyKt.lazy(new SearchRepositoryProvider(repositoryScope, null, null));
        disposables = new CompositeDisposable();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Call this before any load; showLoading and results issued earlier go nowhere.
     */
    public final void attachView() {
        view = rootView;
    }

    /**
     * After this, any callback still delivered finds view null and does nothing.
     */
    public final void detachView() {
        disposables.d();
        view = null;
    }

    /**
     * Replaces the shown list through setProducts. Unlike the other loads this does not call
     * showLoading, yet it still hides loading on result or error.
     */
    public final void loadProductsByUrl(String url) {
        a<ProductListResult> observable = getRepository().getProductsByUrl(url)
                .v(getIoScheduler().get())
                .o(getMainScheduler().get())
                .subscribeWith(new a<ProductListResult>() {
                    @Override
                    public void onNext(ProductListResult result) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (view != null) {
                            view.setProducts(result.getProductList(), result.getNextPageUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        // An IOException is shown as a network error. Any other failure shows its
                        // message.
                        if (t instanceof IOException) {
                            if (view != null) {
                                view.showNetworkError();
                            }
                        } else {
                            if (view != null) {
                                // Tries getMessage, then getLocalizedMessage, then fixed text. By
                                // default Throwable's localized message equals getMessage, so the
                                // second step only changes the result for subclasses that override
                                // it.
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
        // Kept in disposables with the other requests, which detachView handles.
        disposables.c(observable);
    }

    /**
     * Shows loading first; on success the tag categories go to showTags.
     */
    public final void loadTags(String type) {
        if (view != null) {
            view.showLoading();
        }
        a<TagListResult> observable = getRepository().getTags(type)
                .v(getIoScheduler().get())
                .o(getMainScheduler().get())
                .subscribeWith(new a<TagListResult>() {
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
        disposables.c(observable);
    }

    /**
     * Results are added through appendProducts, not setProducts. type, key and tags are passed to
     * the repository unchanged.
     */
    public final void searchProducts(String type, String key, String tags) {
        if (view != null) {
            view.showLoading();
        }
        a<ProductListResult> obs = getRepository().searchProducts(type, key, tags)
                .v(getIoScheduler().get())
                .o(getMainScheduler().get())
                .subscribeWith(new a<ProductListResult>() {
                    @Override
                    public void onNext(ProductListResult result) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (view != null) {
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
        disposables.c(obs);
    }

    /**
     * The first call resolves the scheduler through its provider; later calls return the same
     * instance. The cast relies on Koin having bound this type.
     */
    private final IoScheduler getIoScheduler() {
        return (IoScheduler) ioScheduler.getValue();
    }

    private final MainScheduler getMainScheduler() {
        return (MainScheduler) mainScheduler.getValue();
    }

    /**
     * Resolved on first use by whichever load runs first; every request after that shares the
     * instance.
     */
    private final ProductRepository getRepository() {
        return (ProductRepository) repository.getValue();
    }
}
