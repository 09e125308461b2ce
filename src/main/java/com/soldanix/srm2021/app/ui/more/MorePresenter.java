/*
 * Loads the app settings from AppDataSource and passes the result or error to a MoreView. The work
 * runs on the IO scheduler and the results arrive on the main scheduler. The view given to the
 * constructor only becomes the target after attach(). detach() disposes running loads and clears
 * the target, and every callback checks for null, so results that arrive after detach are dropped.
 * The data source and both schedulers come lazily from the Koin root scope through the three
 * provider functions, so none is resolved until loadSettings first runs. The expected order is
 * attach, then loadSettings, then detach.
 */
package com.soldanix.srm2021.app.ui.more;

import com.soldanix.srm2021.data.model.settings.SettingsResult;

import com.soldanix.srm2021.data.source.AppDataSource;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.jvm.functions.Function0;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.io.IOException;

public final class MorePresenter implements KoinComponent {
    /**
     * Collects each observer made by loadSettings. clear() disposes them but keeps the container
     * usable, so later attach and load cycles still work.
     */
    private final CompositeDisposable disposables;
    private final Lazy mainScheduler;
    private final Lazy ioScheduler;
    private final Lazy settingsUseCase;

    /**
     * Holds the view from construction so that attach() can make it the active view again after
     * each detach().
     */
    private MoreView pendingView;

    /**
     * The active callback target; null outside attach and detach, and checked before every
     * callback.
     */
    private MoreView view;

    /**
     * Lazy supplier that resolves the main-thread scheduler from the given Koin scope with its
     * qualifier and parameters. The two providers below do the same for the IO scheduler and the
     * data source.
     */
    public static final class MainSchedulerProvider extends Lambda<MainScheduler> implements Function0<MainScheduler> {
        final Scope scope;
        final Qualifier qualifier;
        final Function0 parameters;

        @Override
        public final MainScheduler invoke() {
            Scope scope = this.scope;
            Qualifier qualifier = this.qualifier;
            Function0 parameters = this.parameters;
            return (MainScheduler) scope.get(Reflection.getOrCreateKotlinClass(MainScheduler.class), qualifier, parameters);
        }

        public MainSchedulerProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.scope = scope;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    public static final class IoSchedulerProvider extends Lambda<IoScheduler> implements Function0<IoScheduler> {
        final Scope scope;
        final Qualifier qualifier;
        final Function0 parameters;

        @Override
        public final IoScheduler invoke() {
            Scope scope = this.scope;
            Qualifier qualifier = this.qualifier;
            Function0 parameters = this.parameters;
            return (IoScheduler) scope.get(Reflection.getOrCreateKotlinClass(IoScheduler.class), qualifier, parameters);
        }

        public IoSchedulerProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.scope = scope;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    public static final class SettingsUseCaseProvider extends Lambda<AppDataSource> implements Function0<AppDataSource> {
        final Scope scope;
        final Qualifier qualifier;
        final Function0 parameters;

        @Override
        public final AppDataSource invoke() {
            Scope scope = this.scope;
            Qualifier qualifier = this.qualifier;
            Function0 parameters = this.parameters;
            return (AppDataSource) scope.get(Reflection.getOrCreateKotlinClass(AppDataSource.class), qualifier, parameters);
        }

        public SettingsUseCaseProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.scope = scope;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    public MorePresenter(MoreView mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        pendingView = mView;
        // The Koin root scope is taken now, so Koin must already be started when the presenter is
        // built. The lookups themselves wait for first use.
        Scope mainScope = getKoin().getRootScope();
        mainScheduler = LazyKt.lazy(new MainSchedulerProvider(mainScope, null, null));
        Scope ioScope = getKoin().getRootScope();
        ioScheduler = LazyKt.lazy(new IoSchedulerProvider(ioScope, null, null));
        Scope settingsScope = getKoin().getRootScope();
        settingsUseCase = LazyKt.lazy(new SettingsUseCaseProvider(settingsScope, null, null));
        disposables = new CompositeDisposable();
    }

    @Override
    public Koin getKoin() {
        // Uses KoinComponent's default, which returns the globally started Koin instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void loadSettings() {
        // subscribeOn moves the fetch to the IO scheduler, and observeOn moves every observer
        // callback to the main scheduler, where the view's widgets may be touched.
        Observable<SettingsResult> single = getSettingsUseCase().getSettings()
                .subscribeOn(getIoScheduler().getScheduler())
                .observeOn(getMainScheduler().getScheduler());

        final class SettingsObserver extends DisposableObserver<SettingsResult> {
            SettingsObserver() {
            }
            @Override
            public void onComplete() {

            }
            @Override
            public void onNext(SettingsResult settingsResult) {
                Intrinsics.checkNotNullParameter(settingsResult, "result");
                // The view is read again before each call, so a detach between the two calls stops
                // the second one.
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
                Intrinsics.checkNotNullParameter(th, "t");
                MoreView moreView = MorePresenter.viewOf(MorePresenter.this);
                if (moreView != null) {
                    moreView.hideLoading();
                }
                // I/O failures count as network errors. Any other error shows its message, using
                // getMessage, then getLocalizedMessage, then a fixed fallback. For example, a
                // RuntimeException with no message gets null from both and shows "Something went
                // wrong!".
                if (th instanceof IOException) {
                    MoreView moreView2 = MorePresenter.viewOf(MorePresenter.this);
                    if (moreView2 != null) {
                        moreView2.showNetworkError();
                    }
                } else {
                    MoreView moreView3 = MorePresenter.viewOf(MorePresenter.this);
                    if (moreView3 != null) {
                        String message = th.getMessage();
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
        // The subscription starts here; the observer is then added so that detach can dispose it.
        single.subscribeWith(observer);

        // A previous observer is not disposed here, so a second call while a load is still running
        // leaves both active, and both deliver to the view.
        disposables.add(observer);
    }

    public final void attach() {
        // Reactivates the view given at construction; calling it twice does no harm.
        this.view = this.pendingView;
    }

    public final void detach() {
        // Disposal comes before clearing the view, so no observer is still active once the view is
        // gone.
        this.disposables.clear();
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

    /**
     * Static accessor the inner observer uses to read the current, possibly null, view.
     */
    public static final MoreView viewOf(MorePresenter presenter) {
        return presenter.view;
    }
}
