package com.soldanix.srm2021.app;

import android.app.Application;

import com.soldanix.srm2021.app.module.ManagerModule;
import com.soldanix.srm2021.app.module.PresenterModuleKt;
import com.soldanix.srm2021.app.module.ServiceModule;
import com.soldanix.srm2021.app.module.ServiceModuleKt;
import com.soldanix.srm2021.app.module.UtilsModule;

import h.d0.d.k_2;
import h.w;
import h.y.j_2;

import k.a.a.a.b.a;
import k.a.b.b;

public final class App extends Application {
  @Override public void onCreate() {
    super.onCreate();
    // Starts the dependency container with the application and all five modules; objects resolved
    // later by the base screens come from these definitions.
    k.a.b.d.b.a(new h.d0.c.l_2<b, w>() {
      @Override
      public w invoke(b receiver) {
        k_2.e(receiver, "$receiver");
        a.c(receiver, null, 1, null);
        a.a(receiver, App.this);
        receiver.h(j_2.h(new k.a.b.i.a[]{UtilsModule.getModule(), ServiceModule.getModule(), ManagerModule.getModule(), ServiceModuleKt.getModule(), PresenterModuleKt.getModule()}));
        return w.a;
      }
    });
    d.a.a.h.a.a_2 instance = d.a.a.h.a.a_2.b();
    instance.c(false);
    instance.a();
  }
}
