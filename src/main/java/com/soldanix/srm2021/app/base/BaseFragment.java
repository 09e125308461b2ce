/*
 * Ties Rx subscriptions, RxBus registration and view cleanup to the fragment lifecycle. The
 * fragment is on RxBus only while started, from onStart to onStop. Subscriptions added through
 * addDisposable are disposed at onPause and again at onDestroy, and subclasses must implement
 * releaseViews, which runs each time the view is destroyed. Injected helpers come from Koin lazily
 * on first use.
 */
package com.soldanix.srm2021.app.base;

import android.content.ComponentCallbacks;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public abstract class BaseFragment extends Fragment {
  /**
   * Cleared in onPause as well as onDestroy, so a subscription added while resumed lives only
   * until the next pause; one that must outlast a pause would have to be added again after the
   * fragment resumes.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  private final Lazy infoToast = LazyKt.lazy(new InfoToastLazy(this, null, null));
  private final Lazy errorDialog = LazyKt.lazy(new ErrorDialogLazy(this, null, null));
  private final Lazy progressDialog = LazyKt.lazy(new ProgressDialogLazy(this, null, null));

  /**
   * Called after super.onDestroyView on every view teardown. That can happen several times while
   * the fragment instance survives, for example on the back stack, so fields pointing at views
   * should be dropped here.
   */
  public abstract void releaseViews();

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public void onDestroy() {
    if (!this.disposables.isDisposed()) {
      this.disposables.clear();
    }

    super.onDestroy();
  }

  public void onDestroyView() {
    super.onDestroyView();
    this.releaseViews();
  }

  /**
   * Clearing before super.onPause stops subscription callbacks before the fragment leaves the
   * resumed state.
   */
  public void onPause() {
    if (!this.disposables.isDisposed()) {
      this.disposables.clear();
    }

    super.onPause();
  }

  public void onStart() {
    super.onStart();
    // Paired with unregister in onStop, so bus events reach this fragment only while it is
    // started.
    RxBus.INSTANCE.get().register(this);
  }

  public void onStop() {
    RxBus.INSTANCE.get().unregister(this);
    super.onStop();
  }

  public final void addDisposable(Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    this.disposables.add(disposable);
  }

  /**
   * The first call resolves the ProgressDialog from Koin, and later calls reuse that instance.
   */
  public final ProgressDialog getProgressDialog() {
    return (ProgressDialog)this.progressDialog.getValue();
  }

  /** Resolves the injected {@link InfoToast} on first use. */
  public static final class InfoToastLazy extends Lambda<InfoToast> implements Function0<InfoToast> {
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
      // Looks the helper up in Koin's root scope with a null qualifier and null parameters, and
      // fails if no loaded module defines it.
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
