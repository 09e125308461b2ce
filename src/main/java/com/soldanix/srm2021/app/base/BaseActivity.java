package com.soldanix.srm2021.app.base;

import android.content.ComponentCallbacks;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.interceptor.ErrorEvent;
import app.network.interceptor.ErrorType;

import com.soldanix.srm2021.utils.RxBus;
import com.soldanix.srm2021.utils.view.ErrorDialog;
import com.soldanix.srm2021.utils.view.InfoToast;
import com.soldanix.srm2021.utils.view.ProgressDialog;

import h.d0.d.k_2;
import h.d0.d.l_2;
import h.d0.d.p;
import h.g_2;
import h.i_2;

import java.util.Iterator;

/**
 * Base for screens: keeps one disposable container, registers with RxBus for the whole activity
 * lifetime, and resolves the shared toast and dialogs on demand.
 */
public abstract class BaseActivity extends AppCompatActivity {
  private final f.a.n.a disposables = new f.a.n.a();
  /**
   * Each holder creates its object only on the first getValue(), so nothing is resolved while the
   * activity is being constructed.
   */
  private final g_2 infoToast = i_2.b(new InfoToastLazy(this, null, null));
  private final g_2 errorDialog = i_2.b(new ErrorDialogLazy(this, null, null));
  private final g_2 progressDialog = i_2.b(new ProgressDialogLazy(this, null, null));

  private final void dispatchHttpError(ErrorEvent event) {
    String message = "HttpErrorEvent: " + event + ".type";
    n.a.a.a(message);
    ErrorType type = event.getType();
    switch(type) {
      case UNAUTHORIZED:
      case MAINTENANCE:
        break;
      default:
        message = "Nothing needs to be handled";
        n.a.a.a(message);
    }

  }

  public final void addDisposable(f.a.n.b disposable) {
    k_2.e(disposable, "disposable");
    // Held in the activity's container, which onDestroy handles before unregistering from the bus.
    this.disposables.c(disposable);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    k_2.d(fragmentManager, "supportFragmentManager");
    // The result goes to every fragment in the support manager, whether or not it started the
    // request, so each fragment must check requestCode itself.
    Iterator iterator = fragmentManager.getFragments().iterator();

    while(iterator.hasNext()) {
      Fragment fragment = (Fragment)iterator.next();
      fragment.onActivityResult(requestCode, resultCode, data);
    }

  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RxBus.INSTANCE.get().register(this);
    // The subscription is added to the container so it ends with the activity rather than
    // outliving it.
    f.a.n.b disposable = ErrorEvent.observe().o(f.a.m.c.a.a()).s(new f.a.p.c_2<ErrorEvent>() {
      public final void a(ErrorEvent it) {
        BaseActivity activity = BaseActivity.this;
        k_2.d(it, "it");
        activity.dispatchHttpError(it);
      }
    });
    k_2.d(disposable, "HttpErrorEvent.subscribe\u2026t\n            )\n        }");
    this.addDisposable(disposable);
  }

  protected void onDestroy() {
    // Teardown runs in reverse of onCreate: subscriptions first, then the bus, then super.
    if (!this.disposables.f()) {
      this.disposables.d();
    }

    // Pairs with register in onCreate, so the bus registration spans exactly the activity
    // lifetime.
    RxBus.INSTANCE.get().unregister(this);
    super.onDestroy();
  }

  public final InfoToast getInfoToast() {
    return (InfoToast)this.infoToast.getValue();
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
      // Looks up the object by class through the container reachable from callbacks; qualifier and
      // parameters are null for every holder created here.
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
