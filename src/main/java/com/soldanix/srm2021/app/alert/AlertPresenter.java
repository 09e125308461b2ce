/*
 * Loads the alert list for an AlertView: loadAlerts fetches from the injected AppDataSource on the
 * I/O scheduler and handles results on the main scheduler, routing each result or error to the
 * view. Results reach the view only between attach and detach, and detach also disposes every
 * request still running. The data source and both schedulers are resolved from Koin's root scope
 * on first use.
 */
package com.soldanix.srm2021.app.alert;

import com.soldanix.srm2021.data.model.alert.AlertListResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;
import com.soldanix.srm2021.data.source.AppDataSource;

import java.io.IOException;

public final class AlertPresenter implements KoinComponent {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Lazy apiServiceLazy;
    private AlertView view;
    /**
     * Non-null only between attach and detach; every callback checks it, so a result that arrives
     * while detached is dropped.
     */
    private AlertView attachedView;
    private final Lazy observeSchedulerLazy;
    private final Lazy subscribeSchedulerLazy;

    public AlertPresenter(AlertView alertView) {
        this.view = alertView;
        // Each lazy resolves its dependency on its first getValue, with no qualifier and no
        // parameters.
        this.observeSchedulerLazy = LazyKt.lazy(new ObserveSchedulerLazy(getKoin().getRootScope(), null, null));
        this.subscribeSchedulerLazy = LazyKt.lazy(new SubscribeSchedulerLazy(getKoin().getRootScope(), null, null));
        this.apiServiceLazy = LazyKt.lazy(new ApiServiceLazy(getKoin().getRootScope(), null, null));
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void loadAlerts() {
        // Each call starts a new request while earlier ones keep running, so several results may
        // arrive in turn.
        Observable<AlertListResult> request = getApiService().getAlerts().subscribeOn(getSubscribeScheduler().getScheduler()).observeOn(getObserveScheduler().getScheduler());
        DisposableObserver<AlertListResult> observer = new DisposableObserver<AlertListResult>() {
            @Override
            public void onNext(AlertListResult result) {
                if (attachedView != null) {
                    attachedView.hideLoading();
                }
                if (attachedView != null) {
                    attachedView.showAlerts(result.getAlertList());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (attachedView != null) {
                    attachedView.hideLoading();
                }
                // An IOException leads to the retry dialog; any other error shows its message,
                // falling back to the localized message and then to a fixed text.
                if (t instanceof IOException) {
                    if (attachedView != null) {
                        attachedView.showNetworkError();
                    }
                } else if (attachedView != null) {
                    String message = t.getMessage();
                    if (message == null) {
                        message = t.getLocalizedMessage();
                    }
                    attachedView.showError(message == null ? "Something went wrong!" : message);
                }
            }

            @Override
            public void onComplete() {
            }
        };
        request.subscribeWith(observer);
        // Registering the observer is what lets detach dispose it.
        this.disposables.add(observer);
    }

    private final AppDataSource getApiService() {
        return (AppDataSource) this.apiServiceLazy.getValue();
    }

    private final IoScheduler getSubscribeScheduler() {
        return (IoScheduler) this.subscribeSchedulerLazy.getValue();
    }

    private final MainScheduler getObserveScheduler() {
        return (MainScheduler) this.observeSchedulerLazy.getValue();
    }

    public final void attach() {
        this.attachedView = this.view;
    }

    public final void detach() {
        // clear disposes pending requests but leaves the container usable, so a later attach and
        // loadAlerts still work.
        this.disposables.clear();
        this.attachedView = null;
    }
}
