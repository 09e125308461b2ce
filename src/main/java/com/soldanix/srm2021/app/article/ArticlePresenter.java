/*
 * Loads article pages through an injected ArticleDataSource and reports each outcome to an
 * ArticleView. The data source and both schedulers are resolved from Koin's root scope on first
 * use. Results only reach the view between attachView and detachView; outside that window,
 * callbacks find view null and drop them. loadArticles cancels every running request before
 * fetching the first page, while loadMoreArticles fetches a given URL alongside any other
 * requests. All subscriptions share one CompositeDisposable.
 */
package com.soldanix.srm2021.app.article;

import com.soldanix.srm2021.data.model.article.ArticleListResult;

import com.soldanix.srm2021.data.source.ArticleDataSource;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class ArticlePresenter implements KoinComponent {
    private final Lazy ioScheduler;
    private final Lazy mainScheduler;
    private final Lazy repository;

    private final CompositeDisposable disposables;

    /**
     * The view given at construction, copied into view by attachView; callbacks use view, which is
     * null while detached.
     */
    private ArticleView viewToAttach;
    private ArticleView view;

    public ArticlePresenter(ArticleView articleView) {
        this.viewToAttach = articleView;

        final Scope scope = this.getKoin().getRootScope();
        // Each Lazy runs its Koin lookup only on the first getValue, with no qualifier or
        // parameters.
        this.mainScheduler = LazyKt.lazy(new MainSchedulerLazy(scope, null, null));

        final Scope scope2 = this.getKoin().getRootScope();
        this.ioScheduler = LazyKt.lazy(new IoSchedulerLazy(scope2, null, null));

        final Scope scope3 = this.getKoin().getRootScope();
        this.repository = LazyKt.lazy(new RepositoryLazy(scope3, null, null));

        this.disposables = new CompositeDisposable();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

// Called by the fragment
    public final void loadArticles() {
        // First page. Its results replace the list and the stored next-page URL.
        // Requests still running are cancelled, so a late next page cannot land after this one.
        this.disposables.clear();
        // Fetching is subscribed on the scheduler supplied by IoScheduler, and results are
        // delivered on the one from MainScheduler, where the view methods are called.
        Observable<ArticleListResult> observable = this.getRepository().getArticles().subscribeOn(this.getIoScheduler().getScheduler()).observeOn(this.getMainScheduler().getScheduler());
        // Observer
        class ArticleObserver extends DisposableObserver<ArticleListResult> {

            public ArticleObserver() {}

            @Override
            public void onComplete() {}

            @Override
            public void onNext(ArticleListResult result) {
                // Progress is hidden before the list is shown; both calls re-read view and are
                // skipped when detached.
                final ArticleView view = ArticlePresenter.this.view;
                if (view != null) {
                    view.hideProgress();
                }
                final ArticleView viewView = ArticlePresenter.this.view;
                if (viewView != null) {
                    viewView.showArticles(result.getArticleList(), result.getNextPageUrl());
                }
            }

            @Override
            public void onError(Throwable t) {
                final ArticleView viewView = ArticlePresenter.this.view;
                if (viewView != null) {
                    viewView.hideProgress();
                }
                // IO failures get the retry dialog; any other error shows its message.
                if (t instanceof IOException) {
                    final ArticleView viewView1 = ArticlePresenter.this.view;
                    if (viewView1 != null) {
                        viewView1.showNetworkError();
                        return;
                    }
                    return;
                }
                final ArticleView viewView1 = ArticlePresenter.this.view;
                if (viewView1 != null) {
                    // Falls back from getMessage to getLocalizedMessage to a fixed text.
                    // Throwable's default getLocalizedMessage returns getMessage, so the middle
                    // step only matters for subclasses that override it. An exception with neither
                    // message gives "Something went wrong!".
                    String message = t.getMessage();
                    if (message == null) {
                        message = t.getLocalizedMessage();
                    }
                    viewView1.showError(message != null ? message : "Something went wrong!");
                }
            }
        }
        DisposableObserver<ArticleListResult> newsObserver = new ArticleObserver();
        observable.subscribeWith(newsObserver);
        // Add the subscribed observer to disposables
        this.disposables.add(newsObserver);
    }
    public final void loadMoreArticles(String url) {
        // Unlike loadArticles, nothing is cleared first, so several next-page requests can be in
        // flight at once.
        Observable<ArticleListResult> observable = this.getRepository().getArticlesByUrl(url).subscribeOn(this.getIoScheduler().getScheduler()).observeOn(this.getMainScheduler().getScheduler());
        // Observer
        class LoadMoreObserver extends DisposableObserver<ArticleListResult> {

            public LoadMoreObserver() {}

            @Override
            public void onComplete() {}

            @Override
            public void onNext(ArticleListResult result) {
                final ArticleView view = ArticlePresenter.this.view;
                if (view != null) {
                    view.hideProgress();
                }
                final ArticleView viewView = ArticlePresenter.this.view;
                if (viewView != null) {
                    // The result is appended rather than replacing the list, and its next-page URL
                    // becomes the one used the next time scrolling reaches the end.
                    viewView.showMoreArticles(result.getArticleList(), result.getNextPageUrl());
                }
            }

            @Override
            public void onError(Throwable t) {
                final ArticleView viewView = ArticlePresenter.this.view;
                if (viewView != null) {
                    viewView.hideProgress();
                }
                if (t instanceof IOException) {
                    final ArticleView viewView1 = ArticlePresenter.this.view;
                    if (viewView1 != null) {
                        // A failed next page also offers the retry dialog, whose retry reloads
                        // from the first page.
                        viewView1.showNetworkError();
                        return;
                    }
                    return;
                }
                final ArticleView viewView1 = ArticlePresenter.this.view;
                if (viewView1 != null) {
                    String message = t.getMessage();
                    if (message == null) {
                        message = t.getLocalizedMessage();
                    }
                    viewView1.showError(message != null ? message : "Something went wrong!");
                }
            }
        }
        DisposableObserver<ArticleListResult> newsObserver = new LoadMoreObserver();
        observable.subscribeWith(newsObserver);
        disposables.add(newsObserver);
    }
    public final void attachView() {
        view = viewToAttach;
    }
    public final void detachView() {
        // clear disposes the running requests but leaves the container usable, so loads after the
        // next attachView can still be tracked.
        disposables.clear();
        view = null;
    }

    private final ArticleDataSource getRepository() {
        // The first call runs the Koin lookup in RepositoryLazy; later calls return the same
        // instance.
        return (ArticleDataSource) repository.getValue();
    }

    private final IoScheduler getIoScheduler() {
        return (IoScheduler) ioScheduler.getValue();
    }

    private final MainScheduler getMainScheduler() {
        return (MainScheduler) mainScheduler.getValue();
    }
}
