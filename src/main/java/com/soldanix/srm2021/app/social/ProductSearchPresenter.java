package com.soldanix.srm2021.app.social;

import com.soldanix.srm2021.data.model.product.ProductListResult;
import com.soldanix.srm2021.data.model.search.TagListResult;

import core.shared.common.data.remote.ProductApi;
import core.shared.common.data.scheduler.IoScheduler;
import core.shared.common.data.scheduler.MainScheduler;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.IOException;

/**
 * Results reach the view only while attached: every callback reads attachedView, which attachView
 * sets and detachView clears.
 */
public final class ProductSearchPresenter implements k.a.b.c_2 {
    private ProductSearchView view;
    /**
     * productApi holds the MainScheduler and tagApi the IoScheduler, as the getters below show;
     * each is resolved on first getValue from the scope a().b() captured here.
     */
    private final Lazy<MainScheduler> productApi;
    private final Lazy<IoScheduler> tagApi;
    private final Lazy<ProductApi> repository;
    private final f.a.n.a disposables;
    private ProductSearchView attachedView;

    public ProductSearchPresenter(ProductSearchView mView) {
        // Kept but not shown anything until attachView copies it into attachedView.
        view = mView;
        productApi = LazyKt.lazy(new ProductApiLazy(a().b(), null, null));
        tagApi = LazyKt.lazy(new TagApiLazy(a().b(), null, null));
        repository = LazyKt.lazy(new RepositoryLazy(a().b(), null, null));
        disposables = new f.a.n.a();
    }

    @Override
    public k.a.b.a a() {
        return k.a.b.c_2.a.a(this);
    }

    /**
     * Unlike loadTags and searchProducts, this never calls showProgress, yet it still hides
     * progress on a result or an error.
     */
    public final void loadProducts(String url) {
        f.a.r.a<ProductListResult> observer = getRepository().fetchProducts(url)
                .v(getIoScheduler().scheduler())
                .o(getMainScheduler().scheduler())
                .w(new f.a.r.a<ProductListResult>() {
                    @Override
                    public void onNext(ProductListResult result) {
                        // The view may be detached before the response arrives; the result is then
                        // dropped, not queued.
                        if (attachedView != null) {
                            attachedView.hideProgress();
                        }
                        if (attachedView != null) {
                            attachedView.appendProducts(result.getProductList(), result.getNextPageUrl());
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
                        // An IOException maps to the network error; anything else shows its
                        // message, falling back to getLocalizedMessage and then to a fixed text
                        // when both are null.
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
        // Registered so that disposables.d() in detachView also covers this request.
        disposables.c(observer);
    }

    public final void loadTags(String type) {
        if (attachedView != null) {
            attachedView.showProgress();
        }
        f.a.r.a<TagListResult> observer = getRepository().fetchTags(type)
                .v(getIoScheduler().scheduler())
                .o(getMainScheduler().scheduler())
                .w(new f.a.r.a<TagListResult>() {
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
        disposables.c(observer);
    }

    public final void attachView() {
        attachedView = view;
    }

    public final void detachView() {
        // disposables.d() runs before attachedView is cleared; any callback that still arrives
        // afterwards sees null and does nothing.
        disposables.d();
        attachedView = null;
    }

    public final void searchProducts(String type, String key, String tags) {
        if (attachedView != null) {
            attachedView.showProgress();
        }
        f.a.r.a<ProductListResult> observer = getRepository().searchProducts(type, key, tags)
                .v(getIoScheduler().scheduler())
                .o(getMainScheduler().scheduler())
                .w(new f.a.r.a<ProductListResult>() {
                    @Override
                    public void onNext(ProductListResult result) {
                        if (attachedView != null) {
                            attachedView.hideProgress();
                        }
                        if (attachedView != null) {
                            // Search results go to showProducts, while loadProducts pages go to
                            // appendProducts.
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
        disposables.c(observer);
    }

    private IoScheduler getIoScheduler() {
        return tagApi.getValue();
    }

    private MainScheduler getMainScheduler() {
        return productApi.getValue();
    }

    private ProductApi getRepository() {
        return repository.getValue();
    }
}
