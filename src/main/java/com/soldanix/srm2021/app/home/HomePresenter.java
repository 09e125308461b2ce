/*
 * Loads articles and banners for a home screen and passes results or errors to a HomeView. Each
 * load runs the data source call on one scheduler, delivers on another, and keeps its observer in
 * a shared CompositeDisposable. Callbacks read the current view field on every call, so results
 * reach the screen only between attach and detach; detach cancels pending loads and drops the
 * view. The schedulers and data source are fetched from Koin the first time a load uses them.
 */
package com.soldanix.srm2021.app.home;

import com.soldanix.srm2021.data.model.article.ArticleListResult;
import com.soldanix.srm2021.data.model.article.BannerListResult;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;
import com.soldanix.srm2021.data.source.ArticleDataSource;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

import java.io.IOException;

public final class HomePresenter implements KoinComponent {

    private final CompositeDisposable disposables;

    /**
     * Each Lazy resolves its dependency on the first getValue and returns that same object
     * afterwards.
     */
    private final Lazy mainSchedulerLazy;

    private final Lazy ioSchedulerLazy;

    private final Lazy repositoryLazy;

    /**
     * Null until attach and after detach; every callback checks it before use, so results arriving
     * then are dropped.
     */
    private HomeView view;
    /**
     * The view given to the constructor, kept so attach can restore it after a detach.
     */
    private HomeView initialView;

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Requires attach first for the result to be shown. Calling it twice runs two independent
     * requests, both tracked in disposables.
     */
    public final void loadArticles() {
        final class LoadArticlesObserver extends DisposableObserver<ArticleListResult> {
            LoadArticlesObserver() {
            }

            @Override
            public void onNext(ArticleListResult result) {
                // Loading is hidden only here or in onError; onComplete changes nothing.
                HomeView view = getView(HomePresenter.this);
                if (null != view) {
                    view.hideLoading();
                }
                view = getView(HomePresenter.this);
                if (null != view) {
                    view.showArticles(result.getArticleList());
                }
            }

            @Override
            public void onError(Throwable t) {
                HomeView view = getView(HomePresenter.this);
                if (null != view) {
                    view.hideLoading();
                }

                // IOException and its subclasses count as network failures; any other error is
                // shown as text, falling back from getMessage to getLocalizedMessage to a fixed
                // message when both are null.
                if (t instanceof IOException) {
                    view = getView(HomePresenter.this);
                    if (null != view) {
                        view.showNetworkError();
                    }
                } else {
                    view = getView(HomePresenter.this);
                    if (null != view) {
                        String msg = t.getMessage();
                        if (null == msg) {
                            msg = t.getLocalizedMessage();
                        }
                        if (null == msg) {
                            msg = "Something went wrong!";
                        }
                        view.showError(msg);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }

        // The repository work runs on the IoScheduler's scheduler and callbacks run on the
        // MainScheduler's; subscribeWith returns the same observer so it can be tracked.
        LoadArticlesObserver observer = getRepository().getArticles()
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler())
                .subscribeWith(new LoadArticlesObserver());

        disposables.add(observer);
    }

    /**
     * Same flow as loadArticles, with the banner list passed to showBanners.
     */
    public final void loadBanners() {
        final class LoadBannersObserver extends DisposableObserver<BannerListResult> {
            LoadBannersObserver() {
            }

            @Override
            public void onNext(BannerListResult result) {
                HomeView view = getView(HomePresenter.this);
                if (null != view) {
                    view.hideLoading();
                }
                view = getView(HomePresenter.this);
                if (null != view) {
                    view.showBanners(result.getBannerList());
                }

            }

            @Override
            public void onError(Throwable t) {
                HomeView view = getView(HomePresenter.this);
                if (null != view) {
                    view.hideLoading();
                }

                if (t instanceof IOException) {
                    view = getView(HomePresenter.this);
                    if (null != view) {
                        view.showNetworkError();
                    }
                } else {
                    view = getView(HomePresenter.this);
                    if (null != view) {
                        String msg = t.getMessage();
                        if (null == msg) {
                            msg = t.getLocalizedMessage();
                        }
                        if (null == msg) {
                            msg = "Something went wrong!";
                        }
                        view.showError(msg);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }

        Observable<BannerListResult> observable = getRepository().getBanners()
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler());

        LoadBannersObserver observer = new LoadBannersObserver();

        // subscribeWith returns the observer passed in, so adding it afterwards tracks the same
        // subscription as in loadArticles.
        observable.subscribeWith(observer);

        disposables.add(observer);
    }

    /**
     * Resolved from Koin on first call, so a missing definition fails here rather than in the
     * constructor.
     */
    private final ArticleDataSource getRepository() {
        return (ArticleDataSource) this.repositoryLazy.getValue();
    }

    private final IoScheduler getIoScheduler() {
        return (IoScheduler) this.ioSchedulerLazy.getValue();
    }

    private final MainScheduler getMainScheduler() {
        return (MainScheduler) this.mainSchedulerLazy.getValue();
    }

    /**
     * Must run before loads for their results to reach the view; it can be called again after
     * detach.
     */
    public final void attach() {
        this.view = this.initialView;
    }

    public final void detach() {
        // clear disposes the pending observers but keeps the CompositeDisposable usable, so loads
        // work again after the next attach.
        this.disposables.clear();
        this.view = null;
    }

    /**
     * Static so the local observer classes can read the presenter's current view.
     */
    public static final HomeView getView(HomePresenter presenter){
        return presenter.view;
    }

    public HomePresenter(
            final HomeView mView
    ) {
        this.disposables = new CompositeDisposable();

        // Dependencies are resolved lazily from Koin's root scope
        final Koin koin = getKoin();
        final Scope rootScope = koin.getRootScope();
        this.mainSchedulerLazy = LazyKt.lazy(new Function0<MainScheduler>() {
            public final MainScheduler invoke() {
                return rootScope.get(Reflection.getOrCreateKotlinClass(MainScheduler.class), null, null);
            }
        });

        final Koin koin2 = getKoin();
        final Scope rootScope2 = koin2.getRootScope();
        this.ioSchedulerLazy = LazyKt.lazy(new Function0<IoScheduler>() {
            public final IoScheduler invoke() {
                return rootScope2.get(Reflection.getOrCreateKotlinClass(IoScheduler.class), null, null);
            }
        });

        final Koin koin3 = getKoin();
        final Scope rootScope3 = koin3.getRootScope();
        this.repositoryLazy = LazyKt.lazy(new Function0<ArticleDataSource>() {
            public final ArticleDataSource invoke() {
                return (ArticleDataSource) rootScope3.get(Reflection.getOrCreateKotlinClass(ArticleDataSource.class), null, null);
            }
        });

        // The view is not active until attach copies it into the view field.
        this.initialView = mView;
    }

}
