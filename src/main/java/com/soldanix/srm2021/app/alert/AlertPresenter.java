package com.soldanix.srm2021.app.alert;

import com.soldanix.srm2021.data.model.alert.AlertListResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import srm.app.common.data.schedulers.IoScheduler;
import srm.app.common.data.schedulers.MainScheduler;
import srm.app.common.data.source.AppDataSource;

import java.io.IOException;

public final class AlertPresenter implements k.a.b.c_2 {
    private final f.a.n.a disposables = new f.a.n.a();
    private final Lazy apiServiceLazy;
    /**
     * Held for the presenter's whole lifetime. Callbacks use attachedView instead, which is null
     * outside attach and detach.
     */
    private AlertView view;
    private AlertView attachedView;
    private final Lazy observeSchedulerLazy;
    private final Lazy subscribeSchedulerLazy;

    /**
     * The three dependencies are resolved lazily, on the first loadAlerts call, with no qualifier
     * or parameters.
     */
    public AlertPresenter(AlertView alertView) {
        this.view = alertView;
        this.observeSchedulerLazy = LazyKt.lazy(new ObserveSchedulerLazy(a().b(), null, null));
        this.subscribeSchedulerLazy = LazyKt.lazy(new SubscribeSchedulerLazy(a().b(), null, null));
        this.apiServiceLazy = LazyKt.lazy(new ApiServiceLazy(a().b(), null, null));
    }

    @Override
    public k.a.b.a a() {
        return k.a.b.c_2.a.a(this);
    }

    public final void loadAlerts() {
        // The observer is added to disposables. Every callback rechecks attachedView, so results
        // that arrive while detached are ignored.
        f.a.g_2<AlertListResult> request = getApiService().getAlerts().v(getSubscribeScheduler().getIoScheduler()).o(getObserveScheduler().getMainScheduler());
        f.a.r.a<AlertListResult> observer = new f.a.r.a<AlertListResult>() {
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
                // An IOException counts as a network failure and gets the retry dialog. Any other
                // error shows its message, falling back to the localized message and then to fixed
                // text.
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
        request.w(observer);
        this.disposables.c(observer);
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

    /**
     * After this call, pending callbacks find attachedView null and do nothing.
     */
    public final void detach() {
        this.disposables.d();
        this.attachedView = null;
    }
}
