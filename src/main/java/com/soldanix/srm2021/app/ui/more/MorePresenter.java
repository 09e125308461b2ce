package com.soldanix.srm2021.app.ui.more;

import com.soldanix.srm2021.data.model.settings.SettingsResult;

import srm.core.app.domain.repository.AppDataSource;
import srm.core.app.domain.schedulers.IoScheduler;
import srm.core.app.domain.schedulers.MainScheduler;

import h.d0.d.k_2;
import h.d0.d.l_2;
import h.d0.d.p;
import h.g_2;
import h.i_2;

import java.io.IOException;

/**
 * Loads settings for MoreView; the view receives results only between attach and detach.
 */
public final class MorePresenter implements k.a.b.c_2 {
    private final f.a.n.a disposables;
    private final g_2 mainScheduler;
    private final g_2 ioScheduler;
    private final g_2 settingsUseCase;

    /**
     * Holds the view passed at construction so attach can publish it again after each detach.
     */
    private MoreView pendingView;

    /**
     * Null before attach and after detach; every callback checks it before use.
     */
    private MoreView view;

    public static final class MainSchedulerProvider extends l_2 implements h.d0.c.a<MainScheduler> {
        final k.a.b.m.a scope;
        final k.a.b.k.a qualifier;
        final h.d0.c.a parameters;

        @Override
        public final MainScheduler invoke() {
            k.a.b.m.a scope = this.scope;
            k.a.b.k.a qualifier = this.qualifier;
            h.d0.c.a parameters = this.parameters;
            return (MainScheduler) scope.d(p.b(MainScheduler.class), qualifier, parameters);
        }

        public MainSchedulerProvider(k.a.b.m.a scope, k.a.b.k.a qualifier, h.d0.c.a parameters) {
            super(0);
            this.scope = scope;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    public static final class IoSchedulerProvider extends l_2 implements h.d0.c.a<IoScheduler> {
        final k.a.b.m.a scope;
        final k.a.b.k.a qualifier;
        final h.d0.c.a parameters;

        @Override
        public final IoScheduler invoke() {
            k.a.b.m.a scope = this.scope;
            k.a.b.k.a qualifier = this.qualifier;
            h.d0.c.a parameters = this.parameters;
            return (IoScheduler) scope.d(p.b(IoScheduler.class), qualifier, parameters);
        }

        public IoSchedulerProvider(k.a.b.m.a scope, k.a.b.k.a qualifier, h.d0.c.a parameters) {
            super(0);
            this.scope = scope;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    public static final class SettingsUseCaseProvider extends l_2 implements h.d0.c.a<AppDataSource> {
        final k.a.b.m.a scope;
        final k.a.b.k.a qualifier;
        final h.d0.c.a parameters;

        @Override
        public final AppDataSource invoke() {
            k.a.b.m.a scope = this.scope;
            k.a.b.k.a qualifier = this.qualifier;
            h.d0.c.a parameters = this.parameters;
            return (AppDataSource) scope.d(p.b(AppDataSource.class), qualifier, parameters);
        }

        public SettingsUseCaseProvider(k.a.b.m.a scope, k.a.b.k.a qualifier, h.d0.c.a parameters) {
            super(0);
            this.scope = scope;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    /**
     * Scheduler and data source providers are created here, but the instances are requested only
     * through their getters.
     */
    public MorePresenter(MoreView mView) {
        k_2.e(mView, "mView");
        pendingView = mView;
        k.a.b.m.a mainScope = a().b();
        mainScheduler = i_2.b(new MainSchedulerProvider(mainScope, null, null));
        k.a.b.m.a ioScope = a().b();
        ioScheduler = i_2.b(new IoSchedulerProvider(ioScope, null, null));
        k.a.b.m.a settingsScope = a().b();
        settingsUseCase = i_2.b(new SettingsUseCaseProvider(settingsScope, null, null));
        disposables = new f.a.n.a();
    }

    @Override
    public k.a.b.a a() {
        return k.a.b.c_2.a.a(this);
    }

    /**
     * Each call subscribes anew; the observer is added to disposables so detach can end it with
     * the others.
     */
    public final void loadSettings() {
        f.a.g_2<SettingsResult> single = getSettingsUseCase().a()
                .v(getIoScheduler().a())
                .o(getMainScheduler().a());

        final class SettingsObserver extends f.a.r.a<SettingsResult> {
            SettingsObserver() {
            }
            @Override
            public void onComplete() {

            }
            @Override
            public void onNext(SettingsResult settingsResult) {
                k_2.e(settingsResult, "result");
                MoreView moreView = MorePresenter.viewOf(MorePresenter.this);
                if (moreView != null) {
                    moreView.hideLoading();
                }
                MoreView moreView2 = MorePresenter.viewOf(MorePresenter.this);
                if (moreView2 != null) {
                    moreView2.showSettings(settingsResult.getSettings());
                }
            }
            @Override
            public void onError(Throwable th) {
                k_2.e(th, "t");
                MoreView moreView = MorePresenter.viewOf(MorePresenter.this);
                if (moreView != null) {
                    moreView.hideLoading();
                }
                // IOExceptions are shown as a network error; any other failure is shown with its
                // text.
                if (th instanceof IOException) {
                    MoreView moreView2 = MorePresenter.viewOf(MorePresenter.this);
                    if (moreView2 != null) {
                        moreView2.showNetworkError();
                    }
                } else {
                    MoreView moreView3 = MorePresenter.viewOf(MorePresenter.this);
                    if (moreView3 != null) {
                        String message = th.getMessage();
                        // Falls back from the message to the localized message, then to fixed
                        // text, so showError never gets null.
                        if (message == null) {
                            message = th.getLocalizedMessage();
                        }
                        if (message == null) {
                            message = "Something went wrong!";
                        }
                        moreView3.showError(message);
                    }
                }
            }
        }
        SettingsObserver observer = new SettingsObserver();
        single.w(observer);

        // Added after subscribing; a result already delivered on the calling thread has reached
        // the view by this point.
        disposables.c(observer);
    }

    public final void attach() {
        this.view = this.pendingView;
    }

    public final void detach() {
        // Subscriptions are dealt with before the view is cleared, so a late callback finds no
        // view.
        this.disposables.d();
        this.view = null;
    }

    private final AppDataSource getSettingsUseCase() {
        return (AppDataSource) this.settingsUseCase.getValue();
    }

    private final IoScheduler getIoScheduler() {
        return (IoScheduler) this.ioScheduler.getValue();
    }

    private final MainScheduler getMainScheduler() {
        return (MainScheduler) this.mainScheduler.getValue();
    }

    public static final MoreView viewOf(MorePresenter presenter) {
        return presenter.view;
    }
}
