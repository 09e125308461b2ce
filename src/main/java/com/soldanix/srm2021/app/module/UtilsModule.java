package com.soldanix.srm2021.app.module;

import android.content.Context;

import app.threading.AppSchedulerProvider;
import app.threading.JobsExecutor;

import com.soldanix.srm2021.app.scheduler.MainThreadSchedulerProvider;
import com.soldanix.srm2021.utils.DataUtils;
import com.soldanix.srm2021.utils.view.ErrorDialog;
import com.soldanix.srm2021.utils.view.InfoToast;
import com.soldanix.srm2021.utils.view.ProgressDialog;

import shared.common.core.data.storage.InternalStorageManager;
import shared.common.core.domain.executor.IoScheduler;
import shared.common.core.domain.executor.MainScheduler;

import h.d0.c.l_2;
import h.d0.d.k_2;
import h.d0.d.p;
import h.w;

// Registers the application id, schedulers, storage and UI helpers.
public final class UtilsModule {

  /**
   * Returns the one module built in the static initializer below, so every call hands back the
   * same instance.
   */
  public static k.a.b.i.a getModule() {
    return module;
  }

  /**
   * Built once when the class loads. Each registered body below runs only when its invoke is
   * called, not while this block executes, so any scope lookup inside it happens at that later
   * time.
   */
  private static final k.a.b.i.a module = k.a.c.a.b(false, false, new l_2<k.a.b.i.a, w>() {
    @Override
    public w invoke(k.a.b.i.a receiver) {
      k_2.e(receiver, "$receiver");
      k.a.b.e.c_2 qualifier = k.a.b.e.c_2.a;
      k.a.b.e.d_2 singleKind = k.a.b.e.d_2.Single;
      k.a.b.e.d_2 factoryKind = k.a.b.e.d_2.Factory;

      // Keyed by the bare String class, with null for the first two arguments. The body always
      // returns the fixed app package prefix, "com.soldanix.srm2021".
      k.a.b.e.b<String> definition = new k.a.b.e.b<>(null, null, p.b(String.class));
      definition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, String>() {
        @Override
        public String invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          return "com.soldanix.srm2021";
        }
      });
      // Given the Factory kind, while the schedulers, storage and DataUtils below are given
      // Single.
      definition.j(factoryKind);
      receiver.a(definition, new k.a.b.e.e_2(false, false, 1, null));

      k.a.b.e.b<MainScheduler> schedulerDefinition = new k.a.b.e.b<>(null, null, p.b(MainScheduler.class));
      schedulerDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, MainScheduler>() {
        @Override
        public MainScheduler invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          return new MainThreadSchedulerProvider();
        }
      });
      schedulerDefinition.j(singleKind);
      receiver.a(schedulerDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<IoScheduler> iOSchedulerDefinition = new k.a.b.e.b<>(null, null, p.b(IoScheduler.class));
      iOSchedulerDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, IoScheduler>() {
        @Override
        public IoScheduler invoke(k.a.b.m.a receiver, k.a.b.j.a it) {
          k_2.e(receiver, "$receiver");
          k_2.e(it, "it");
          // Each invoke builds a new JobsExecutor and wraps it, so no executor is shared with
          // other code here.
          return new AppSchedulerProvider(new JobsExecutor());
        }
      });
      iOSchedulerDefinition.j(singleKind);
      receiver.a(iOSchedulerDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<InternalStorageManager> internalStorageDefinition = new k.a.b.e.b<>(null, null, p.b(InternalStorageManager.class));
      internalStorageDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, InternalStorageManager>() {
        @Override
        public InternalStorageManager invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // Both dependencies come from the scope by class. DataUtils is registered after this
          // entry, but the lookup sits inside invoke, so it does not run while this block
          // executes.
          return new InternalStorageManager((Context) scope.d(p.b(Context.class), null, null),
              (DataUtils) scope.d(p.b(DataUtils.class), null, null));
        }
      });
      internalStorageDefinition.j(singleKind);
      receiver.a(internalStorageDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<DataUtils> dataUtilsDefinition = new k.a.b.e.b<>(null, null, p.b(DataUtils.class));
      dataUtilsDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, DataUtils>() {
        @Override
        public DataUtils invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // Context is not registered in this module, so it must already be available from the
          // scope when invoke runs.
          return new DataUtils((Context) scope.d(p.b(Context.class), null, null));
        }
      });
      dataUtilsDefinition.j(singleKind);
      receiver.a(dataUtilsDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<InfoToast> infoToastDefinition = new k.a.b.e.b<>(null, null, p.b(InfoToast.class));
      infoToastDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, InfoToast>() {
        @Override
        public InfoToast invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // InfoToast takes the Context from the scope, while the two dialogs below are built with
          // no arguments.
          return new InfoToast((Context) scope.d(p.b(Context.class), null, null));
        }
      });
      // Factory kind, as with the app id above and the two dialogs that follow.
      infoToastDefinition.j(factoryKind);
      receiver.a(infoToastDefinition, new k.a.b.e.e_2(false, false, 1, null));

      k.a.b.e.b<ProgressDialog> progressDialogDefinition = new k.a.b.e.b<>(null, null, p.b(ProgressDialog.class));
      progressDialogDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, ProgressDialog>() {
        @Override
        public ProgressDialog invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          return new ProgressDialog();
        }
      });
      progressDialogDefinition.j(factoryKind);
      receiver.a(progressDialogDefinition, new k.a.b.e.e_2(false, false, 1, null));

      k.a.b.e.b<ErrorDialog> errorDialogDefinition = new k.a.b.e.b<>(null, null, p.b(ErrorDialog.class));
      errorDialogDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, ErrorDialog>() {
        @Override
        public ErrorDialog invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          return new ErrorDialog();
        }
      });
      errorDialogDefinition.j(factoryKind);
      receiver.a(errorDialogDefinition, new k.a.b.e.e_2(false, false, 1, null));

      return w.a;
    }

  }, 3, null);

}
