/*
 * Runs product searches and next-page loads on an IO scheduler and delivers their results to
 * SloganView on the main scheduler. The schedulers and the data source come from Koin through lazy
 * providers, resolved on first use. Results reach the view only between attachView and detachView,
 * and detachView also cancels every pending request held in the composite. searchProducts replaces
 * the list with page one, while loadProducts appends the page found at a given address.
 */
package com.soldanix.srm2021.app.slogan;

import com.soldanix.srm2021.data.source.SearchDataSource;
import com.soldanix.srm2021.data.model.product.ProductListResult;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

import java.io.IOException;

public final class SloganPresenter implements KoinComponent {

    /**
     * Set only while attached; every callback reads this field, not view, so nothing reaches a
     * detached view.
     */
    private SloganView activeView;
    /**
     * View given at construction; attachView copies it into activeView.
     */
    private SloganView view;
    /**
     * Holds every request's observer, including ones that have already finished, until detachView
     * clears it.
     */
    private final CompositeDisposable disposables;
    private final Lazy<MainScheduler> mainScheduler;
    private final Lazy<IoScheduler> ioScheduler;
    private final Lazy<SearchDataSource> productApi;

    public SloganPresenter(SloganView mView) {
        view = mView;
        mainScheduler = LazyKt.lazy(new MainSchedulerProvider(getKoin().getRootScope(), null, null));
        ioScheduler = LazyKt.lazy(new IoSchedulerProvider(getKoin().getRootScope(), null, null));
        productApi = LazyKt.lazy(new ProductApiProvider(getKoin().getRootScope(), null, null));
        disposables = new CompositeDisposable();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Unlike searchProducts, this shows no loading indicator before the request starts.
     */
    public final void loadProducts(String url) {
        Observable<ProductListResult> observable = getProductApi().getMoreProducts(url)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler());
        DisposableObserver<ProductListResult> observer = observable.subscribeWith(new DisposableObserver<ProductListResult>() {
            @Override
            public void onNext(ProductListResult result) {
                if (activeView != null) {
                    activeView.hideLoading();
                }
                if (activeView != null) {
                    // Appends the page and hands on the following page's address, which the
                    // fragment keeps for the next scroll.
                    activeView.appendProducts(result.getProductList(), result.getNextPageUrl());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (activeView != null) {
                    activeView.hideLoading();
                }
                // An IOException, such as a failed connection, leads to the retry dialog; any
                // other error shows its message.
                if (t instanceof IOException) {
                    if (activeView != null) {
                        activeView.showNetworkError();
                    }
                } else if (activeView != null) {
                    String message = t.getMessage();
                    // Worked case: new RuntimeException() has no message, and Throwable's default
                    // getLocalizedMessage returns that same null, so the fixed text is shown.
                    if (message == null) {
                        message = t.getLocalizedMessage();
                    }
                    activeView.showError(message == null ? "Something went wrong!" : message);
                }
            }

            @Override
            public void onComplete() {
            }
        });
        // Added to the composite so that detachView can cancel the request while it is still
        // running.
        disposables.add(observer);
    }

    public final void attachView() {
        activeView = view;
    }

    public final void detachView() {
        // Cancels every request added so far, so none of their callbacks reach the view.
        // clear(), not dispose(): requests made after the next attach still run.
        disposables.clear();
        activeView = null;
    }

    /**
     * Asks for the first page of results for a type, key and tags; the fragment passes empty key
     * and tags.
     */
    public final void searchProducts(String type, String key, String tags) {
        if (activeView != null) {
            activeView.showLoading();
        }
        Observable<ProductListResult> observable = getProductApi().searchProducts(type, key, tags)
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler());
        DisposableObserver<ProductListResult> observer = observable.subscribeWith(new DisposableObserver<ProductListResult>() {
            @Override
            public void onNext(ProductListResult result) {
                if (activeView != null) {
                    activeView.hideLoading();
                }
                if (activeView != null) {
                    // Replaces the whole list with page one and stores its next-page address.
                    activeView.showProducts(result.getProductList(), result.getNextPageUrl());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (activeView != null) {
                    activeView.hideLoading();
                }
                if (t instanceof IOException) {
                    if (activeView != null) {
                        activeView.showNetworkError();
                    }
                } else if (activeView != null) {
                    String message = t.getMessage();
                    if (message == null) {
                        message = t.getLocalizedMessage();
                    }
                    activeView.showError(message == null ? "Something went wrong!" : message);
                }
            }

            // Nothing left to do: loading was hidden and the results were delivered in onNext.
            @Override
            public void onComplete() {
            }
        });
        disposables.add(observer);
    }

    private IoScheduler getIoScheduler() {
        return ioScheduler.getValue();
    }

    private MainScheduler getMainScheduler() {
        return mainScheduler.getValue();
    }

    private SearchDataSource getProductApi() {
        return productApi.getValue();
    }
}
