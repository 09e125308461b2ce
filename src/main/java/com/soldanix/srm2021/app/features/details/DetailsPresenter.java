/*
 * Fetches one item's details from the data source on the IO scheduler, observes them on the main
 * scheduler, and passes the success or failure to the attached view. The schedulers and the source
 * are resolved from Koin on the first loadDetails call. detach disposes pending requests and
 * clears the view, and callbacks reach a view only after attach.
 */
package com.soldanix.srm2021.app.features.details;

import com.soldanix.srm2021.data.model.details.ItemDetailsResult;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;
import com.soldanix.srm2021.data.source.SearchDataSource;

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

/**
 * Loads one item and forwards the outcome to the view. Callbacks arriving while no view is
 * attached are dropped.
 */
public final class DetailsPresenter implements KoinComponent {

    private final DetailsView view;
    /**
     * Null until attach and again after detach; each callback checks it, so results that arrive
     * then are dropped.
     */
    private DetailsView currentView;

    private final Lazy mainScheduler;
    private final Lazy ioScheduler;
    private final Lazy dataSource;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public DetailsPresenter(DetailsView detailsView) {
        view = detailsView;
        // Dependencies are resolved lazily from the root scope on first use
        Scope scope = getKoin().getRootScope();
        mainScheduler = LazyKt.lazy(() -> scope.get(Reflection.getOrCreateKotlinClass(MainScheduler.class), null, null));
        ioScheduler = LazyKt.lazy(() -> scope.get(Reflection.getOrCreateKotlinClass(IoScheduler.class), null, null));
        dataSource = LazyKt.lazy(() -> scope.get(Reflection.getOrCreateKotlinClass(SearchDataSource.class), null, null));
    }

    @Override
    public Koin getKoin() {
        // The constructor calls this to get the root scope, so Koin must be started before the
        // presenter is created.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void loadDetails(String id) {
        Observable<ItemDetailsResult> request = ((SearchDataSource) dataSource.getValue()).getItemDetails(id)
                .subscribeOn(((IoScheduler) ioScheduler.getValue()).getScheduler())
                .observeOn(((MainScheduler) mainScheduler.getValue()).getScheduler());

        DisposableObserver<ItemDetailsResult> observer = new DisposableObserver<ItemDetailsResult>() {
            @Override
            public void onNext(ItemDetailsResult result) {
                if (currentView != null) {
                    currentView.hideProgress();
                }
                if (currentView != null) {
                    currentView.showDetails(result.getItemDetails());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (currentView != null) {
                    currentView.hideProgress();
                }
                // An IOException, such as a dropped connection, gets the network error with retry.
                // Any other failure shows its message, then its localized message, then fixed
                // text; a throwable with neither shows "Something went wrong!".
                if (t instanceof IOException) {
                    if (currentView != null) {
                        currentView.showNetworkError();
                    }
                } else if (currentView != null) {
                    String msg = t.getMessage();
                    if (msg == null) {
                        msg = t.getLocalizedMessage();
                    }
                    currentView.showError(msg == null ? "Something went wrong!" : msg);
                }
            }

            @Override
            public void onComplete() {
            }
        };

        request.subscribeWith(observer);
        // Registering the observer lets detach dispose it. clear, unlike dispose, keeps the
        // composite usable, so loads after a new attach register again.
        disposables.add(observer);
    }

    public final void attach() {
        currentView = view;
    }

    /**
     * Called from onDestroy. Pending requests are dropped, and later loads work again after attach.
     */
    public final void detach() {
        disposables.clear();
        currentView = null;
    }
}
