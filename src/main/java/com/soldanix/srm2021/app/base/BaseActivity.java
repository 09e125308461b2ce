/*
 * Ties Rx subscriptions, event-bus registration and injected UI helpers to the activity lifecycle.
 * onCreate registers the activity on RxBus and subscribes to the shared HTTP error stream, which
 * delivers events on the main thread to dispatchHttpError. onDestroy disposes every subscription
 * collected through addDisposable and then unregisters from RxBus. Toasts and dialogs are resolved
 * from Koin only when first requested, so Koin must already be started.
 */
package com.soldanix.srm2021.app.base;

import android.content.ComponentCallbacks;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.interceptor.ErrorBus;
import app.network.interceptor.ErrorBus.ErrorEvent;
import app.network.interceptor.ErrorBus.ErrorType;

import com.soldanix.srm2021.utils.RxBus;
import com.soldanix.srm2021.utils.view.ErrorDialog;
import com.soldanix.srm2021.utils.view.InfoToast;
import com.soldanix.srm2021.utils.view.ProgressDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import timber.log.Timber;

import java.util.Iterator;

public abstract class BaseActivity extends AppCompatActivity {
  /**
   * Holds every subscription passed to addDisposable; clear() in onDestroy disposes them all and
   * leaves the container usable.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * LazyKt.lazy uses synchronized initialization by default, so the Koin lookup in InfoToastLazy
   * runs at most once even if getters race across threads.
   */
  private final Lazy infoToast = LazyKt.lazy(new InfoToastLazy(this, null, null));
  private final Lazy errorDialog = LazyKt.lazy(new ErrorDialogLazy(this, null, null));
  private final Lazy progressDialog = LazyKt.lazy(new ProgressDialogLazy(this, null, null));

  /**
   * Logs the event type. Any type other than UNAUTHORIZED or MAINTENANCE then logs a second line
   * saying nothing needs handling, and neither branch touches the UI.
   */
  private final void dispatchHttpError(ErrorEvent event) {
    String message = "HttpErrorEvent: " + event.getType();
    Timber.d(message);
    ErrorType type = event.getType();
    switch(type) {
      case UNAUTHORIZED:
      case MAINTENANCE:
        break;
      default:
        message = "Nothing needs to be handled";
        Timber.d(message);
    }

  }

  public final void addDisposable(Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    this.disposables.add(disposable);
  }

  /**
   * Passes the result on to each fragment held by this activity's support FragmentManager, so
   * those fragments see results delivered to the activity; child fragments nested inside them are
   * not reached by this loop.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
    Iterator iterator = fragmentManager.getFragments().iterator();

    while(iterator.hasNext()) {
      Fragment fragment = (Fragment)iterator.next();
      fragment.onActivityResult(requestCode, resultCode, data);
    }

  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onDestroy undoes both this registration and the subscription below, so each instance is on
    // RxBus only between these two callbacks.
    RxBus.INSTANCE.get().register(this);
    // observeOn(mainThread) makes dispatchHttpError run on the UI thread whichever thread emitted
    // the error.
    Disposable disposable = ErrorBus.factory.getSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ErrorEvent>() {
      public final void accept(ErrorEvent it) {
        BaseActivity activity = BaseActivity.this;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        activity.dispatchHttpError(it);
      }
    });
    Intrinsics.checkNotNullExpressionValue(disposable, "HttpErrorEvent.subscribe\u2026t\n            )\n        }");
    // Adding the subscription to the composite is what ends it in onDestroy. The consumer captures
    // this activity, so without this step the shared error subject would keep a reference to the
    // activity after it is destroyed.
    this.addDisposable(disposable);
  }

  protected void onDestroy() {
    if (!this.disposables.isDisposed()) {
      this.disposables.clear();
    }

    RxBus.INSTANCE.get().unregister(this);
    super.onDestroy();
  }

  /**
   * The first call performs the Koin lookup, and later calls return the same instance.
   */
  public final InfoToast getInfoToast() {
    return (InfoToast)this.infoToast.getValue();
  }

  public final ProgressDialog getProgressDialog() {
    return (ProgressDialog)this.progressDialog.getValue();
  }

  /** Resolves the injected {@link InfoToast} on first use. */
  public static final class InfoToastLazy extends Lambda<InfoToast> implements Function0<InfoToast> {
    /**
     * callbacks is the source of the Koin lookup; every use here passes null for qualifier and
     * parameters, so the unqualified default definition is requested.
     */
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public InfoToastLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.callbacks = callbacks;
      this.qualifier = qualifier;
      this.parameters = parameters;
    }

    @Override
    public final InfoToast invoke() {
      // Looks up InfoToast in Koin's root scope by its Kotlin class, and fails if no loaded module
      // defines it.
      return (InfoToast) ComponentCallbackExtKt.getKoin(callbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(InfoToast.class), qualifier, parameters);
    }
  }

  /** Resolves the injected {@link ErrorDialog} on first use. */
  public static final class ErrorDialogLazy extends Lambda<ErrorDialog> implements Function0<ErrorDialog> {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public ErrorDialogLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.callbacks = callbacks;
      this.qualifier = qualifier;
      this.parameters = parameters;
    }

    @Override
    public final ErrorDialog invoke() {
      return (ErrorDialog) ComponentCallbackExtKt.getKoin(callbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(ErrorDialog.class), qualifier, parameters);
    }
  }

  /** Resolves the injected {@link ProgressDialog} on first use. */
  public static final class ProgressDialogLazy extends Lambda<ProgressDialog> implements Function0<ProgressDialog> {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public ProgressDialogLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.callbacks = callbacks;
      this.qualifier = qualifier;
      this.parameters = parameters;
    }

    @Override
    public final ProgressDialog invoke() {
      return (ProgressDialog) ComponentCallbackExtKt.getKoin(callbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(ProgressDialog.class), qualifier, parameters);
    }
  }
}
