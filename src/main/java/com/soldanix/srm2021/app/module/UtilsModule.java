/*
 * Builds a Koin module that binds an identifier string, two scheduler types, storage helpers and
 * three UI helpers. The schedulers, InternalStorageManager and DataUtils use the Single kind and
 * are cached after their first creation. The String, InfoToast, ProgressDialog and ErrorDialog use
 * the Factory kind, so each request builds a fresh instance. Three definitions fetch a Context
 * from the scope, yet none is declared here, so the container loading this module must supply one
 * or those lookups fail.
 */
package com.soldanix.srm2021.app.module;

import android.content.Context;

import app.threading.AppSchedulerProvider;
import app.threading.JobsExecutor;

import com.soldanix.srm2021.app.scheduler.MainThreadSchedulerProvider;
import com.soldanix.srm2021.utils.DataUtils;
import com.soldanix.srm2021.utils.view.ErrorDialog;
import com.soldanix.srm2021.utils.view.InfoToast;
import com.soldanix.srm2021.utils.view.ProgressDialog;

import com.soldanix.srm2021.data.storage.InternalStorageManager;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.DefinitionFactory;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleKt;

// Registers the application id, schedulers, storage and UI helpers.
public final class UtilsModule {

  /**
   * Returns the module instance built once when the class is initialised.
   */
  public static Module getModule() {
    return module;
  }

  private static final Module module = ModuleKt.module(false, false, new Function1<Module, Unit>() {
    @Override
    public Unit invoke(Module receiver) {
      // A null receiver throws NullPointerException before any definition is declared.
      Intrinsics.checkNotNullParameter(receiver, "$receiver");
      DefinitionFactory qualifier = DefinitionFactory.INSTANCE;
      Kind singleKind = Kind.Single;
      // Two kinds are kept: singleKind for shared objects and factoryKind for objects rebuilt on
      // every lookup.
      Kind factoryKind = Kind.Factory;

      // Keyed by the bare String class, with null for the first two arguments. The body always
      // returns the fixed app package prefix, "com.soldanix.srm2021".
      BeanDefinition<String> definition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(String.class));
      definition.setDefinition(new Function2<Scope, DefinitionParameters, String>() {
        @Override
        public String invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          return "com.soldanix.srm2021";
        }
      });
      // With the Factory kind, every unqualified String lookup in the container reruns the body
      // and receives this value.
      definition.setKind(factoryKind);
      receiver.declareDefinition(definition, new Options(false, false));

      // This is registered under the MainScheduler type while the instance is a
      // MainThreadSchedulerProvider, so callers see only the declared type.
      BeanDefinition<MainScheduler> schedulerDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MainScheduler.class));
      schedulerDefinition.setDefinition(new Function2<Scope, DefinitionParameters, MainScheduler>() {
        @Override
        public MainScheduler invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          return new MainThreadSchedulerProvider();
        }
      });
      schedulerDefinition.setKind(singleKind);
      receiver.declareDefinition(schedulerDefinition, new Options(false, false));

      BeanDefinition<IoScheduler> iOSchedulerDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(IoScheduler.class));
      iOSchedulerDefinition.setDefinition(new Function2<Scope, DefinitionParameters, IoScheduler>() {
        @Override
        public IoScheduler invoke(Scope receiver, DefinitionParameters it) {
          Intrinsics.checkNotNullParameter(receiver, "$receiver");
          Intrinsics.checkNotNullParameter(it, "it");
          // One JobsExecutor is created together with the provider, and the Single kind keeps both
          // from being rebuilt on later IoScheduler lookups.
          return new AppSchedulerProvider(new JobsExecutor());
        }
      });
      iOSchedulerDefinition.setKind(singleKind);
      receiver.declareDefinition(iOSchedulerDefinition, new Options(false, false));

      BeanDefinition<InternalStorageManager> internalStorageDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(InternalStorageManager.class));
      internalStorageDefinition.setDefinition(new Function2<Scope, DefinitionParameters, InternalStorageManager>() {
        @Override
        public InternalStorageManager invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // Context and DataUtils are resolved when InternalStorageManager is first requested.
          // Referring to DataUtils before it is declared works because lookups happen at request
          // time, and a missing DataUtils is built here with its own Context lookup.
          return new InternalStorageManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
              (DataUtils) scope.get(Reflection.getOrCreateKotlinClass(DataUtils.class), null, null));
        }
      });
      internalStorageDefinition.setKind(singleKind);
      receiver.declareDefinition(internalStorageDefinition, new Options(false, false));

      BeanDefinition<DataUtils> dataUtilsDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(DataUtils.class));
      dataUtilsDefinition.setDefinition(new Function2<Scope, DefinitionParameters, DataUtils>() {
        @Override
        public DataUtils invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // As a Single, the DataUtils built for InternalStorageManager is the same object later
          // callers receive.
          return new DataUtils((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
      });
      dataUtilsDefinition.setKind(singleKind);
      receiver.declareDefinition(dataUtilsDefinition, new Options(false, false));

      BeanDefinition<InfoToast> infoToastDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(InfoToast.class));
      infoToastDefinition.setDefinition(new Function2<Scope, DefinitionParameters, InfoToast>() {
        @Override
        public InfoToast invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // Because of the Factory kind below, each lookup builds a new InfoToast and repeats the
          // Context lookup.
          return new InfoToast((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
      });
      infoToastDefinition.setKind(factoryKind);
      receiver.declareDefinition(infoToastDefinition, new Options(false, false));

      BeanDefinition<ProgressDialog> progressDialogDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ProgressDialog.class));
      progressDialogDefinition.setDefinition(new Function2<Scope, DefinitionParameters, ProgressDialog>() {
        @Override
        public ProgressDialog invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // ProgressDialog has no dependencies, and the Factory kind gives each caller its own
          // instance, so no two lookups share a dialog.
          return new ProgressDialog();
        }
      });
      progressDialogDefinition.setKind(factoryKind);
      receiver.declareDefinition(progressDialogDefinition, new Options(false, false));

      BeanDefinition<ErrorDialog> errorDialogDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ErrorDialog.class));
      errorDialogDefinition.setDefinition(new Function2<Scope, DefinitionParameters, ErrorDialog>() {
        @Override
        public ErrorDialog invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // ErrorDialog is built the same way as ProgressDialog: a new instance on each request,
          // with nothing taken from the scope.
          return new ErrorDialog();
        }
      });
      errorDialogDefinition.setKind(factoryKind);
      // Options(false, false) means the dialog is not created at start and no override of an
      // existing definition is requested.
      receiver.declareDefinition(errorDialogDefinition, new Options(false, false));

      // Returning Unit ends the block, so the module returned by ModuleKt.module now holds eight
      // definitions.
      return Unit.INSTANCE;
    }

  });

}
