/*
 * Loads the remote settings for the splash screen and reports the outcome to a SplashView. Its two
 * schedulers and its data source come from the Koin root scope, wrapped in lazy holders so none is
 * resolved until loadSettings first runs. Calls must follow the order attach, loadSettings,
 * detach: attach publishes the view the observer reports to, and detach both disposes pending
 * requests and clears that view, so later results are dropped.
 */
package com.soldanix.srm2021.app.features.splash;

import com.soldanix.srm2021.data.model.settings.SettingsResult;

import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;
import com.soldanix.srm2021.data.source.AppDataSource;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.IOException;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public final class SplashPresenter implements KoinComponent {
    /**
     * Non-null only between attach and detach. Every callback reads it afresh and skips its call
     * when it is null.
     */
    private SplashView view;
    /**
     * Fixed view given to the constructor; attach copies it into view.
     */
    private SplashView splashView;
    private final Lazy mainScheduler;
    private final Lazy ioScheduler;
    private final Lazy dataSource;
    private final CompositeDisposable disposables;

    public SplashPresenter(SplashView splashView) {
        this.splashView = splashView;
        Scope mainScope = getKoin().getRootScope();
        // With a null qualifier and null parameters, each lookup asks the root scope for the
        // unqualified binding of its type.
        this.mainScheduler = LazyKt.lazy(new MainSchedulerFactory(mainScope, null, null));
        Scope ioScope = getKoin().getRootScope();
        this.ioScheduler = LazyKt.lazy(new IoSchedulerFactory(ioScope, null, null));
        Scope dataScope = getKoin().getRootScope();
        this.dataSource = LazyKt.lazy(new SettingsServiceFactory(dataScope, null, null));
        this.disposables = new CompositeDisposable();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void loadSettings() {
        // The request runs on the IoScheduler's scheduler, and results are delivered on the
        // scheduler that MainScheduler supplies, which is where the view methods get called.
        Observable<SettingsResult> request = this.getDataSource().getSettings().subscribeOn(this.getIoScheduler().getScheduler()).observeOn(this.getMainScheduler().getScheduler());
        SettingsObserver observer = new SettingsObserver();
        request.subscribeWith(observer);
        // Adding the observer here lets detach cancel it. Each call adds a new observer, so
        // calling loadSettings twice runs two requests.
        this.disposables.add(observer);
    }

    public final void attach() {
        this.view = this.splashView;
    }

    public final void detach() {
        // clear disposes the requests but leaves the container usable, so a later attach and
        // loadSettings work again.
        this.disposables.clear();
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

    private final class SettingsObserver extends DisposableObserver<SettingsResult> {
        @Override
        public void onNext(SettingsResult result) {
            // The progress bar is hidden before onSettingsLoaded opens the update dialog or starts
            // the delayed navigation.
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

            // An IOException, such as a failed connection, leads to the network dialog; any other
            // error shows its own message.
            if (t instanceof IOException) {
                current = SplashPresenter.this.view;
                if (current != null) {
                    current.showNetworkError();
                }
            } else {
                current = SplashPresenter.this.view;
                if (current != null) {
                    String message = t.getMessage();
                    // Falls back from getMessage to getLocalizedMessage and then to a fixed text,
                    // so showError never receives null.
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
