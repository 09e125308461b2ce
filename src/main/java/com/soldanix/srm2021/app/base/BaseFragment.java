package com.soldanix.srm2021.app.base;

import android.content.ComponentCallbacks;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soldanix.srm2021.utils.RxBus;
import com.soldanix.srm2021.utils.view.ErrorDialog;
import com.soldanix.srm2021.utils.view.InfoToast;
import com.soldanix.srm2021.utils.view.ProgressDialog;

import h.d0.d.k_2;
import h.d0.d.l_2;
import h.d0.d.p;
import h.g_2;
import h.i_2;

/**
 * Unlike the activity, the bus registration lasts only from onStart to onStop, and the disposable
 * container is handled on pause as well as destroy.
 */
public abstract class BaseFragment extends Fragment {
  private final f.a.n.a disposables = new f.a.n.a();
  private final g_2 infoToast = i_2.b(new InfoToastLazy(this, null, null));
  private final g_2 errorDialog = i_2.b(new ErrorDialogLazy(this, null, null));
  private final g_2 progressDialog = i_2.b(new ProgressDialogLazy(this, null, null));

  public abstract void releaseViews();

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public void onDestroy() {
    if (!this.disposables.f()) {
      this.disposables.d();
    }

    super.onDestroy();
  }

  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the view is torn down; subclasses drop their view references here.
    this.releaseViews();
  }

  public void onPause() {
    // Subscriptions held in the container end when the fragment pauses, so any that must continue
    // after resuming have to be added again.
    if (!this.disposables.f()) {
      this.disposables.d();
    }

    super.onPause();
  }

  public void onStart() {
    super.onStart();
    // Events arrive only while the fragment is started.
    RxBus.INSTANCE.get().register(this);
  }

  public void onStop() {
    // Unregisters before super.onStop, the reverse of the order in onStart.
    RxBus.INSTANCE.get().unregister(this);
    super.onStop();
  }

  public final void addDisposable(f.a.n.b disposable) {
    k_2.e(disposable, "disposable");
    // Handled in both onPause and onDestroy, whichever comes first.
    this.disposables.c(disposable);
  }

  public final ProgressDialog getProgressDialog() {
    return (ProgressDialog)this.progressDialog.getValue();
  }

  /** Resolves the injected {@link InfoToast} on first use. */
  public static final class InfoToastLazy extends l_2 implements h.d0.c.a<InfoToast> {
    final ComponentCallbacks callbacks;
    final k.a.b.k.a qualifier;
    final h.d0.c.a parameters;

    public InfoToastLazy(ComponentCallbacks callbacks, k.a.b.k.a qualifier, h.d0.c.a parameters) {
      super(0);
      this.callbacks = callbacks;
      this.qualifier = qualifier;
      this.parameters = parameters;
    }

    @Override
    public final InfoToast invoke() {
      return (InfoToast) k.a.a.a.a.a.a(callbacks).b().d(p.b(InfoToast.class), qualifier, parameters);
    }
  }

  /** Resolves the injected {@link ErrorDialog} on first use. */
  public static final class ErrorDialogLazy extends l_2 implements h.d0.c.a<ErrorDialog> {
    final ComponentCallbacks callbacks;
    final k.a.b.k.a qualifier;
    final h.d0.c.a parameters;

    public ErrorDialogLazy(ComponentCallbacks callbacks, k.a.b.k.a qualifier, h.d0.c.a parameters) {
      super(0);
      this.callbacks = callbacks;
      this.qualifier = qualifier;
      this.parameters = parameters;
    }

    @Override
    public final ErrorDialog invoke() {
      return (ErrorDialog) k.a.a.a.a.a.a(callbacks).b().d(p.b(ErrorDialog.class), qualifier, parameters);
    }
  }

  /** Resolves the injected {@link ProgressDialog} on first use. */
  public static final class ProgressDialogLazy extends l_2 implements h.d0.c.a<ProgressDialog> {
    final ComponentCallbacks callbacks;
    final k.a.b.k.a qualifier;
    final h.d0.c.a parameters;

    public ProgressDialogLazy(ComponentCallbacks callbacks, k.a.b.k.a qualifier, h.d0.c.a parameters) {
      super(0);
      this.callbacks = callbacks;
      this.qualifier = qualifier;
      this.parameters = parameters;
    }

    @Override
    public final ProgressDialog invoke() {
      return (ProgressDialog) k.a.a.a.a.a.a(callbacks).b().d(p.b(ProgressDialog.class), qualifier, parameters);
    }
  }
}
