/*
 * Loads products for SignboardFragment through a SearchDataSource resolved lazily from Koin,
 * subscribing on the IoScheduler's scheduler and observing on the MainScheduler's. loadProducts
 * fetches a first page and hands it to showProducts; loadNextPage follows a next-page URL and
 * hands it to appendProducts. Every subscription goes into one CompositeDisposable. Every callback
 * reads attachedView, which attach sets and detach clears together with the subscriptions, so
 * callbacks update nothing while it is null.
 */
package com.soldanix.srm2021.app.ui.signboard;

import com.soldanix.srm2021.data.source.SearchDataSource;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;

import com.soldanix.srm2021.data.model.product.ProductListResult;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class SignboardPresenter implements KoinComponent {
    /**
     * The view given at construction; callbacks reach it only after attach copies it into
     * attachedView.
     */
    private SignboardView view;
    private final Lazy subscribeSchedulerProvider;
    private final Lazy observeSchedulerProvider;
    private final Lazy productApiProvider;
    /**
     * Holds every running load so that detach can dispose them together; clear leaves the
     * container usable for later loads.
     */
    private final CompositeDisposable disposables;
    /**
     * Null before attach and after detach; each callback reads it again before every view call.
     */
    private SignboardView attachedView;

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Unlike loadProducts, this does not call showLoading first, and the URL comes from the
     * previous response. Both loads handle errors the same way.
     */
    public final void loadNextPage(String url) {
        // The request runs on the IoScheduler's scheduler and results arrive on the
        // MainScheduler's, so view calls happen there.
        Observable<ProductListResult> observable = this.getProductApi().getMoreProducts(url).subscribeOn(this.getSubscribeScheduler().getScheduler()).observeOn(this.getObserveScheduler().getScheduler());
        final class NextPageObserver extends DisposableObserver<ProductListResult> {
            @Override
            public void onNext(ProductListResult result) {
                SignboardView target = SignboardPresenter.this.attachedView;
                if (target != null) {
                    target.hideLoading();
                }

                target = SignboardPresenter.this.attachedView;
                if (target != null) {
                    target.appendProducts(result.getProductList(), result.getNextPageUrl());
                }

            }

            @Override
            public void onError(Throwable t) {
                SignboardView target = SignboardPresenter.this.attachedView;
                if (target != null) {
                    target.hideLoading();
                }

                SignboardView errorTarget;
                // An IOException counts as a network failure and gets the retry dialog; any other
                // error shows its own message.
                if (t instanceof IOException) {
                    errorTarget = SignboardPresenter.this.attachedView;
                    if (errorTarget != null) {
                        errorTarget.showNetworkError();
                    }
                } else {
                    errorTarget = SignboardPresenter.this.attachedView;
                    if (errorTarget != null) {
                        // Uses getMessage, then getLocalizedMessage, then a fixed text when both
                        // are null.
                        String rawMessage = t.getMessage();
                        if (rawMessage == null) {
                            rawMessage = t.getLocalizedMessage();
                        }

                        String message;
                        if (rawMessage != null) {
                            message = rawMessage;
                        } else {
                            message = "Something went wrong!";
                        }

                        errorTarget.showError(message);
                    }
                }

            }

            @Override
            public void onComplete() {
            }
        }
        NextPageObserver observer = new NextPageObserver();
        observable.subscribeWith(observer);
        // Registered so that detach disposes it if the view goes away mid-request.
        this.disposables.add(observer);
    }

    public final void attach() {
        this.attachedView = this.view;
    }

    public final void detach() {
        // Called from the fragment's onDestroyView. Clearing attachedView keeps later callbacks away
        // from the destroyed view.
        this.disposables.clear();
        this.attachedView = null;
    }

    public final void loadProducts(String type, String key, String tags) {
        // The progress block is shown only when a view is attached at call time.
        SignboardView current = this.attachedView;
        if (current != null) {
            current.showLoading();
        }

        Observable<ProductListResult> observable = this.getProductApi().searchProducts(type, key, tags).subscribeOn(this.getSubscribeScheduler().getScheduler()).observeOn(this.getObserveScheduler().getScheduler());
        final class ProductsObserver extends DisposableObserver<ProductListResult> {
            @Override
            public void onNext(ProductListResult result) {
                SignboardView target = SignboardPresenter.this.attachedView;
                if (target != null) {
                    target.hideLoading();
                }

                target = SignboardPresenter.this.attachedView;
                if (target != null) {
                    target.showProducts(result.getProductList(), result.getNextPageUrl());
                }

            }

            @Override
            public void onError(Throwable t) {
                SignboardView target = SignboardPresenter.this.attachedView;
                if (target != null) {
                    target.hideLoading();
                }

                SignboardView errorTarget;
                if (t instanceof IOException) {
                    errorTarget = SignboardPresenter.this.attachedView;
                    if (errorTarget != null) {
                        errorTarget.showNetworkError();
                    }
                } else {
                    errorTarget = SignboardPresenter.this.attachedView;
                    if (errorTarget != null) {
                        String rawMessage = t.getMessage();
                        if (rawMessage == null) {
                            rawMessage = t.getLocalizedMessage();
                        }

                        String message;
                        if (rawMessage != null) {
                            message = rawMessage;
                        } else {
                            message = "Something went wrong!";
                        }

                        errorTarget.showError(message);
                    }
                }

            }

            @Override
            public void onComplete() {
            }
        }
        ProductsObserver observer = new ProductsObserver();
        observable.subscribeWith(observer);
        this.disposables.add(observer);
    }

    private final IoScheduler getSubscribeScheduler() {
        return (IoScheduler) this.subscribeSchedulerProvider.getValue();
    }

    private final MainScheduler getObserveScheduler() {
        return (MainScheduler) this.observeSchedulerProvider.getValue();
    }

    private final SearchDataSource getProductApi() {
        return (SearchDataSource) this.productApiProvider.getValue();
    }

    /**
     * The view is kept but not attached yet. All three dependencies come from Koin's root scope,
     * with no qualifier and no parameters, and are resolved only when a load first reads them.
     */
    public SignboardPresenter(SignboardView mView) {
        this.view = mView;
        Scope observeScope = this.getKoin().getRootScope();
        this.observeSchedulerProvider = LazyKt.lazy(new ObserveSchedulerProvider(observeScope, null, null));
        Scope subscribeScope = this.getKoin().getRootScope();
        this.subscribeSchedulerProvider = LazyKt.lazy(new SubscribeSchedulerProvider(subscribeScope, null, null));
        Scope apiScope = this.getKoin().getRootScope();
        this.productApiProvider = LazyKt.lazy(new ProductApiProvider(apiScope, null, null));
        this.disposables = new CompositeDisposable();
    }
}
