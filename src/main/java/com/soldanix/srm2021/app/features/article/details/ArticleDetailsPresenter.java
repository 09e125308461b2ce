/*
 * Loads one article for the details screen and forwards the outcome to an ArticleDetailsView. The
 * view given at construction is copied into currentView by attach and cleared by detach, and every
 * callback checks currentView, so results that arrive while detached are dropped. Each loadArticle
 * call subscribes a new observer and adds it to one CompositeDisposable, which detach clears. The
 * data source and both schedulers come from the root Koin scope, each fetched on first use.
 */
package com.soldanix.srm2021.app.features.article.details;

import com.soldanix.srm2021.data.model.article.ArticleDetailsResult;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;
import com.soldanix.srm2021.data.source.ArticleDataSource;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

import java.io.IOException;

public final class ArticleDetailsPresenter implements KoinComponent {

    /**
     * Screen passed to the constructor; it is kept here but only reached through currentView.
     */
    private ArticleDetailsView view;
    /**
     * Non-null only between attach and detach.
     */
    private ArticleDetailsView currentView;

    private final Lazy mainScheduler;
    private final Lazy ioScheduler;
    private final Lazy dataSource;

    private final CompositeDisposable disposables;

    public ArticleDetailsPresenter(ArticleDetailsView articleDetailsView) {
        view = articleDetailsView;
        // Dependencies are resolved lazily from the root scope on first use
        Scope mainScope = getKoin().getRootScope();
        mainScheduler = LazyKt.lazy(() -> mainScope.get(Reflection.getOrCreateKotlinClass(MainScheduler.class), null, null));
        Scope ioScope = getKoin().getRootScope();
        ioScheduler = LazyKt.lazy(() -> ioScope.get(Reflection.getOrCreateKotlinClass(IoScheduler.class), null, null));
        Scope dataScope = getKoin().getRootScope();
        dataSource = LazyKt.lazy(() -> dataScope.get(Reflection.getOrCreateKotlinClass(ArticleDataSource.class), null, null));
        disposables = new CompositeDisposable();
    }

    @Override
    public Koin getKoin() {
        // Uses the interface's default implementation, which returns the global Koin instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    private final MainScheduler getMainScheduler() {
        return (MainScheduler) this.mainScheduler.getValue();
    }

    private final IoScheduler getIoScheduler() {
        return (IoScheduler) this.ioScheduler.getValue();
    }

    private final ArticleDataSource getDataSource() {
        return (ArticleDataSource) this.dataSource.getValue();
    }

    public final void loadArticle(String id) {

        // The fetch is subscribed on the IoScheduler's scheduler and its callbacks are delivered
        // on the MainScheduler's, so every view call below runs on the latter.
        Observable<ArticleDetailsResult> single = getDataSource().getArticleDetails(id).subscribeOn(getIoScheduler().getScheduler()).observeOn(getMainScheduler().getScheduler());

        DisposableObserver<ArticleDetailsResult> observer = new DisposableObserver<ArticleDetailsResult>() {
            @Override
            public void onNext(ArticleDetailsResult result) {
                if (currentView != null){
                    currentView.hideProgress();
                }
                if (currentView != null){
                    currentView.showArticle(result.getArticle());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (currentView != null) {
                    currentView.hideProgress();
                }


                // I/O failures get the retry dialog; anything else is shown as a text message.
                if (t instanceof IOException) {
                    if (currentView != null) {
                        currentView.showNetworkError();
                    }
                } else {
                    if (currentView != null) {
                        // Example: an exception with no message, whose getLocalizedMessage is not
                        // overridden, yields null both times and shows the fixed text.
                        String msg = t.getMessage();
                        if (msg == null) {
                            msg = t.getLocalizedMessage();
                        }
                        if (msg == null) {
                            msg = "Something went wrong!";
                        }
                        currentView.showError(msg);
                    }
                }

            }

            @Override
            public void onComplete() {
            }

        };

        // subscribeWith returns this same observer, which is kept so detach can dispose it.
        single.subscribeWith(observer);
        disposables.add(observer);
    }

    public final void attach() {
        currentView = view;
    }

    /**
     * Called from onDestroy. After this, results are dropped until the next attach.
     */
    public final void detach() {
        // clear disposes every pending load but leaves the composite usable, so loads made after a
        // later attach still work.
        disposables.clear();
        currentView = null;
    }
}
