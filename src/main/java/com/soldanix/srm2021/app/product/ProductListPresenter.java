/*
 * Loads product pages and tag categories from a lazily resolved SearchDataSource and passes
 * results, loading state and errors to a ProductListView. Each request runs on the IO scheduler,
 * is observed on the main scheduler, and has its observer kept in one CompositeDisposable. The
 * constructor's view is only reached through attachedView, which attach() sets and detach() clears
 * along with the pending requests. A request started before attach() shows no loading indicator,
 * and its result reaches the view only if attach() has run by the time it arrives.
 */
package com.soldanix.srm2021.app.product;

import com.soldanix.srm2021.data.model.product.ProductListResult;
import com.soldanix.srm2021.data.model.search.TagListResult;

import com.soldanix.srm2021.data.source.SearchDataSource;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

import java.io.IOException;

/**
 * Implements KoinComponent only to reach the Koin container for its three dependencies.
 */
public final class ProductListPresenter implements KoinComponent {
    @Override
    public Koin getKoin() {
        // Returns the Koin instance through Koin's default implementation; the constructor calls
        // this, so Koin must be started before a presenter is created.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    // Dependencies are resolved lazily from the Koin scope on first use
    private final Lazy<MainScheduler> mainScheduler;
    private final Lazy<IoScheduler> ioScheduler;

    private final Lazy<SearchDataSource> repository;

    /**
     * Kept from construction so that attach() can restore it after detach().
     */
    private ProductListView view;
    /**
     * The view every callback uses; it is null while detached, and each callback checks it before
     * touching the view.
     */
    private ProductListView attachedView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only the root scope is captured here; each lookup runs on the first call to its getter, so a
     * missing Koin definition fails at the first request, not at construction.
     */
    public ProductListPresenter(ProductListView mView) {
        view = mView;
        Scope mainSchedulerScope = getKoin().getRootScope();
        mainScheduler = LazyKt.lazy(() -> mainSchedulerScope.get(Reflection.getOrCreateKotlinClass(MainScheduler.class), null, null));
        Scope ioSchedulerScope = getKoin().getRootScope();
        ioScheduler = LazyKt.lazy(() -> ioSchedulerScope.get(Reflection.getOrCreateKotlinClass(IoScheduler.class), null, null));
        Scope repositoryScope = getKoin().getRootScope();
        repository = LazyKt.lazy(() -> repositoryScope.get(Reflection.getOrCreateKotlinClass(SearchDataSource.class), null, null));
    }

    private MainScheduler getMainScheduler() {
        // Lazy.getValue resolves the MainScheduler on the first call and returns the same instance
        // afterwards.
        return mainScheduler.getValue();
    }

    private IoScheduler getIoScheduler() {
        return ioScheduler.getValue();
    }

    private SearchDataSource getRepository() {
        return repository.getValue();
    }


    /**
     * Shows loading, then fetches matching products; a result hides loading and goes to
     * showSearchResults with the URL of the next page. onComplete does nothing, so loading is
     * hidden only by onNext or onError.
     */
    public final void searchProducts(String type, String searchKey, String tags) {
        if (attachedView != null) {
            attachedView.showLoading();
        }
        // subscribeWith returns the observer itself, and that observer is what gets added to
        // disposables.
        DisposableObserver<ProductListResult> searchResult =
            getRepository()
                .searchProducts(type, searchKey, tags)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler())
                .subscribeWith(new DisposableObserver<ProductListResult>() {
                    @Override
                    public void onNext(ProductListResult result) {
                        if (attachedView != null) {
                            attachedView.hideLoading();
                        }
                        if (attachedView != null) {
                            attachedView.showSearchResults(result.getProductList(), result.getNextPageUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (attachedView != null) {
                            attachedView.hideLoading();
                        }
                        // An IOException is shown as a network error; any other failure shows its
                        // message.
                        if (t instanceof IOException) {
                            if (attachedView != null) {
                                attachedView.showNetworkError();
                            }
                        } else {
                            if (attachedView != null) {
                                String message = t.getMessage();
                                // Throwable's own getLocalizedMessage returns getMessage, so this
                                // fallback only differs for subclasses that override it; when both
                                // are null the view gets "Something went wrong!".
                                if (message == null) {
                                    message = t.getLocalizedMessage();
                                }
                                attachedView.showError(message != null ? message
                                        : "Something went wrong!");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Registering it lets detach() dispose it, so its callbacks stop once the view is gone.
        disposables.add(searchResult);
    }

    /**
     * Same flow as searchProducts, for the tag categories of one type, delivered through showTags.
     */
    public final void loadTags(String type) {
        if (attachedView != null) {
            attachedView.showLoading();
        }
        DisposableObserver<TagListResult> tags =
            getRepository()
                .getTagCategories(type)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler())
                .subscribeWith(new DisposableObserver<TagListResult>() {
                    @Override
                    public void onNext(TagListResult result) {
                        if (attachedView != null) {
                            attachedView.hideLoading();
                        }
                        if (attachedView != null) {
                            attachedView.showTags(result.getTagCategoryList());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (attachedView != null) {
                            attachedView.hideLoading();
                        }
                        if (t instanceof IOException) {
                            if (attachedView != null) {
                                attachedView.showNetworkError();
                            }
                        } else {
                            if (attachedView != null) {
                                String message = t.getMessage();
                                if (message == null) {
                                    message = t.getLocalizedMessage();
                                }
                                attachedView.showError(message != null ? message
                                        : "Something went wrong!");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        disposables.add(tags);
    }

    /**
     * Call this before starting requests, or their showLoading call is skipped.
     */
    public final void attach() {
        attachedView = view;
    }

    /**
     * Clears the running requests; the CompositeDisposable stays usable, so requests started after
     * attach() is called again run normally.
     */
    public final void detach() {
        disposables.clear();
        attachedView = null;
    }

    /**
     * Unlike the other requests it never calls showLoading, yet it still hides loading on a result
     * or an error; each result goes to showProducts with the URL of the page after it.
     */
    public final void loadNextPage(String url) {
        DisposableObserver<ProductListResult> nextPage = getRepository().getMoreProducts(url)
            .subscribeOn(getIoScheduler().getScheduler())
            .observeOn(getMainScheduler().getScheduler())
            .subscribeWith(new DisposableObserver<ProductListResult>() {
                @Override
                public void onNext(ProductListResult result) {
                    if (attachedView != null) {
                        attachedView.hideLoading();
                    }
                    if (attachedView != null) {
                        attachedView.showProducts(result.getProductList(), result.getNextPageUrl());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (attachedView != null) {
                        attachedView.hideLoading();
                    }
                    if (t instanceof IOException) {
                        if (attachedView != null) {
                            attachedView.showNetworkError();
                        }
                    } else {
                        if (attachedView != null) {
                            String message = t.getMessage();
                            if (message == null) {
                                message = t.getLocalizedMessage();
                            }
                            attachedView.showError(message != null ? message
                                    : "Something went wrong!");
                        }
                    }
                }

                @Override
                public void onComplete() {}
            });
        // Disposed by detach() like the other requests, so a page that arrives after detach is
        // dropped.
        disposables.add(nextPage);
    }


}
