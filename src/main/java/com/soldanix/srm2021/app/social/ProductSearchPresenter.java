/*
 * Drives a product-search screen. Each of loadTags, searchProducts and loadProducts asks the
 * SearchDataSource for data, runs the request on the IoScheduler, receives it on the MainScheduler
 * and forwards results or errors to the attached ProductSearchView. The view given to the
 * constructor is reached only after attachView copies it into attachedView. detachView disposes
 * pending requests and clears that field, so every callback checks it before each view call. All
 * three dependencies come lazily from Koin's root scope through the three *Lazy function classes,
 * and every request observer goes into one shared CompositeDisposable.
 */
package com.soldanix.srm2021.app.social;

import com.soldanix.srm2021.data.model.product.ProductListResult;
import com.soldanix.srm2021.data.model.search.TagListResult;

import com.soldanix.srm2021.data.source.SearchDataSource;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

import java.io.IOException;

public final class ProductSearchPresenter implements KoinComponent {
    /**
     * Kept from construction but never called directly; attachView publishes it as attachedView.
     */
    private ProductSearchView view;
    /**
     * productApi holds the MainScheduler and tagApi the IoScheduler, as the getters below show;
     * each is resolved on first getValue from the scope getKoin().getRootScope() captured here.
     */
    private final Lazy<MainScheduler> productApi;
    private final Lazy<IoScheduler> tagApi;
    /**
     * Resolved through RepositoryLazy on the first request, not at construction.
     */
    private final Lazy<SearchDataSource> repository;
    /**
     * Holds every in-flight request observer; clear() disposes them but leaves the container
     * usable for later loads.
     */
    private final CompositeDisposable disposables;
    /**
     * Non-null only between attachView and detachView; while it is null, results and errors are
     * dropped silently.
     */
    private ProductSearchView attachedView;

    public ProductSearchPresenter(ProductSearchView mView) {
        view = mView;
        productApi = LazyKt.lazy(new ProductApiLazy(getKoin().getRootScope(), null, null));
        tagApi = LazyKt.lazy(new TagApiLazy(getKoin().getRootScope(), null, null));
        repository = LazyKt.lazy(new RepositoryLazy(getKoin().getRootScope(), null, null));
        disposables = new CompositeDisposable();
    }

    @Override
    public Koin getKoin() {
        // Uses Koin's default KoinComponent behaviour to supply the container whose root scope the
        // constructor captures.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Fetches a further page from a next-page URL and appends it; unlike the other loads it does
     * not call showProgress first, but it still hides progress on a result or an error.
     */
    public final void loadProducts(String url) {
        // subscribeOn runs the fetch on the IoScheduler's scheduler, and observeOn delivers the
        // callbacks below on the MainScheduler's scheduler, where the view is touched.
        DisposableObserver<ProductListResult> observer = getRepository().getMoreProducts(url)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler())
                .subscribeWith(new DisposableObserver<ProductListResult>() {
                    @Override
                    public void onNext(ProductListResult result) {
                        if (attachedView != null) {
                            attachedView.hideProgress();
                        }
                        if (attachedView != null) {
                            // The page's next-page URL goes along with it; passing that URL back
                            // into loadProducts fetches the page after it.
                            attachedView.appendProducts(result.getProductList(), result.getNextPageUrl());
                        }
                    }

                    // Nothing happens on completion, because progress is already cleared in onNext
                    // or onError.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (attachedView != null) {
                            attachedView.hideProgress();
                        }
                        // An IOException gets the dedicated network message; any other error shows
                        // its own text.
                        if (t instanceof IOException) {
                            if (attachedView != null) {
                                attachedView.showNetworkError();
                            }
                        } else {
                            if (attachedView != null) {
                                String message = t.getMessage();
                                // Falls back from getMessage to getLocalizedMessage, then to fixed
                                // text: for example, a NullPointerException with no message shows
                                // "Something went wrong!".
                                if (message == null) {
                                    message = t.getLocalizedMessage();
                                }
                                attachedView.showError(message == null ? "Something went wrong!" : message);
                            }
                        }
                    }
                });
        // Registered so that disposables.clear() in detachView also covers this request.
        disposables.add(observer);
    }

    /**
     * Loads the tag categories for a type and hands them to showTags, with progress shown first.
     */
    public final void loadTags(String type) {
        if (attachedView != null) {
            attachedView.showProgress();
        }
        DisposableObserver<TagListResult> observer = getRepository().getTagCategories(type)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler())
                .subscribeWith(new DisposableObserver<TagListResult>() {
                    @Override
                    public void onNext(TagListResult result) {
                        if (attachedView != null) {
                            attachedView.hideProgress();
                        }
                        if (attachedView != null) {
                            attachedView.showTags(result.getTagCategoryList());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (attachedView != null) {
                            attachedView.hideProgress();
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
                                attachedView.showError(message == null ? "Something went wrong!" : message);
                            }
                        }
                    }

                });
        disposables.add(observer);
    }

    /**
     * Must run before a load for its progress and results to reach the view; requests started
     * earlier still run, but their callbacks find no view.
     */
    public final void attachView() {
        attachedView = view;
    }

    public final void detachView() {
        // disposables.clear() runs before attachedView is cleared; any callback that still arrives
        // afterwards sees null and does nothing.
        disposables.clear();
        attachedView = null;
    }

    /**
     * Runs a search by type, key and tags and replaces the list through showProducts, whereas
     * loadProducts appends.
     */
    public final void searchProducts(String type, String key, String tags) {
        if (attachedView != null) {
            attachedView.showProgress();
        }
        DisposableObserver<ProductListResult> observer = getRepository().searchProducts(type, key, tags)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler())
                .subscribeWith(new DisposableObserver<ProductListResult>() {
                    @Override
                    public void onNext(ProductListResult result) {
                        if (attachedView != null) {
                            attachedView.hideProgress();
                        }
                        if (attachedView != null) {
                            attachedView.showProducts(result.getProductList(), result.getNextPageUrl());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (attachedView != null) {
                            attachedView.hideProgress();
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
                                attachedView.showError(message == null ? "Something went wrong!" : message);
                            }
                        }
                    }
                });
        disposables.add(observer);
    }

    private IoScheduler getIoScheduler() {
        // The first call runs TagApiLazy.invoke, and later calls return that same instance.
        return tagApi.getValue();
    }

    private MainScheduler getMainScheduler() {
        // Resolved through ProductApiLazy on first use.
        return productApi.getValue();
    }

    private SearchDataSource getRepository() {
        return repository.getValue();
    }
}
