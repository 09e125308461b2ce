/*
 * Starts dependency injection when the application process is created and turns off the
 * crash-screen library. Koin is started here, before any activity or fragment runs, so the lazily
 * injected helpers in the base classes can resolve from it.
 */
package com.soldanix.srm2021.app;

import android.app.Application;

import com.soldanix.srm2021.app.module.ManagerModule;
import com.soldanix.srm2021.app.module.PresenterModuleKt;
import com.soldanix.srm2021.app.module.ServiceModule;
import com.soldanix.srm2021.app.module.ServiceModuleKt;
import com.soldanix.srm2021.app.module.UtilsModule;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContextKt;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;

import cat.ereza.customactivityoncrash.config.CaocConfig;

public final class App extends Application {
  @Override public void onCreate() {
    super.onCreate();
    GlobalContextKt.startKoin(new Function1<KoinApplication, Unit>() {
      @Override
      public Unit invoke(KoinApplication receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        KoinExtKt.androidLogger(receiver, Level.INFO);
        // Gives Koin the Application itself as the Android context, so definitions that need a
        // Context get the application and not an activity.
        KoinExtKt.androidContext(receiver, App.this);
        receiver.modules(CollectionsKt.listOf(new Module[]{UtilsModule.getModule(), ServiceModule.getModule(), ManagerModule.getModule(), ServiceModuleKt.getModule(), PresenterModuleKt.getModule()}));
        return Unit.INSTANCE;
      }
    });
    CaocConfig.Builder instance = CaocConfig.Builder.create();
    // With enabled(false) the crash library's handler is switched off; apply() stores the built
    // configuration.
    instance.enabled(false);
    instance.apply();
  }
}
