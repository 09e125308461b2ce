package com.soldanix.srm2021.app.features.splash;

import com.soldanix.srm2021.data.model.settings.SettingsResult;

import app.core.common.support.scheduler.IoScheduler;
import app.core.common.support.scheduler.MainScheduler;
import app.core.common.support.source.AppDataSource;

import h.g_2;
import h.i_2;

import java.io.IOException;

import k.a.b.c_2;

/**
 * Fetches settings on the IO scheduler and reports to the attached SplashView on the main
 * scheduler.
 */
public final class SplashPresenter implements c_2 {
    /**
     * Set only between attach and detach. Every callback checks it, so results arriving while
     * detached are ignored.
     */
    private SplashView view;
    /**
     * Kept for the presenter's whole life and copied into view on each attach.
     */
    private SplashView splashView;
    private final g_2 mainScheduler;
    private final g_2 ioScheduler;
    private final g_2 dataSource;
    private final f.a.n.a disposables;

    public SplashPresenter(SplashView splashView) {
        this.splashView = splashView;
        k.a.b.m.a mainScope = a().b();
        this.mainScheduler = i_2.b(new MainSchedulerFactory(mainScope, null, null));
        k.a.b.m.a ioScope = a().b();
        this.ioScheduler = i_2.b(new IoSchedulerFactory(ioScope, null, null));
        k.a.b.m.a dataScope = a().b();
        this.dataSource = i_2.b(new SettingsServiceFactory(dataScope, null, null));
        this.disposables = new f.a.n.a();
    }

    @Override
    public k.a.b.a a() {
        return c_2.a.a(this);
    }

    public final void loadSettings() {
        // Subscribed on the IO scheduler and observed on the main scheduler. Each call starts a
        // new request.
        f.a.g_2<SettingsResult> request = this.getDataSource().getSettings().v(this.getIoScheduler().get()).o(this.getMainScheduler().get());
        SettingsObserver observer = new SettingsObserver();
        request.w(observer);
        // Tracked so that detach can dispose it.
        this.disposables.c(observer);
    }

    public final void attach() {
        this.view = this.splashView;
    }

    public final void detach() {
        // Disposes every tracked request before the view is cleared.
        this.disposables.d();
        this.view = null;
    }

    private final AppDataSource getDataSource() {
        return (AppDataSource) this.dataSource.getValue();
    }

    private final IoScheduler getIoScheduler() {
        return (IoScheduler) this.ioScheduler.getValue();
    }

    private final MainScheduler getMainScheduler() {
        return (MainScheduler) this.mainScheduler.getValue();
    }

    private final class SettingsObserver extends f.a.r.a<SettingsResult> {
        @Override
        public void onNext(SettingsResult result) {
            SplashView current = SplashPresenter.this.view;
            if (current != null) {
                current.hideProgress();
            }

            current = SplashPresenter.this.view;
            if (current != null) {
                current.onSettingsLoaded(result.getSettings());
            }
        }

        @Override
        public void onError(Throwable t) {
            SplashView current = SplashPresenter.this.view;
            if (current != null) {
                current.hideProgress();
            }

            // IO failures get the network dialog. Anything else shows the message, then the
            // localized message, then a fixed text if both are null.
            if (t instanceof IOException) {
                current = SplashPresenter.this.view;
                if (current != null) {
                    current.showNetworkError();
                }
            } else {
                current = SplashPresenter.this.view;
                if (current != null) {
                    String message = t.getMessage();
                    if (message == null) {
                        message = t.getLocalizedMessage();
                    }
                    current.showError(message == null ? "Something went wrong!" : message);
                }
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
