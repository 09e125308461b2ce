package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Register a component to provide the recent heartbeats of the app. */
public class d_2 implements f_2 {
  /** Thread factory for the background executor. */
  private static final ThreadFactory b_3 = c_2.a();
  private com.google.firebase.inject.Provider<g_2> a_4;

  /**
   * Constructor to be used by the firebase component system.
   *
   * @param context Application context.
   * @param heartbeatInfoProviders Set of {@link HeartBeatConsumer}s.
   */
  d_2(Context context, Set<HeartBeatConsumer> heartbeatInfoProviders) {
    // No core threads and at most one worker, which ends after 30 idle seconds; the unbounded
    // queue makes tasks wait instead of being rejected.
    this(
      new Lazy<>(() -> access$1200(context)),
      heartbeatInfoProviders,
      new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(),
        b_3));
  }

  d_2(com.google.firebase.inject.Provider<g_2> heartBeatStorageProvider,
      Set<HeartBeatConsumer> heartbeatInfoProviders,
      Executor executor) {
    this.a_4 = heartBeatStorageProvider;
  }

  /**
   * Provides a Firebase Component for use by the component system.
   *
   * @return A Component used to register as a provider of our heartbeat information service.
   */
  public static com.google.firebase.components.Component<f_2> component() {
    // Declares the dependencies the container must supply, a Context and the consumers, before this
    // component can be built.
    return com.google.firebase.components.Component.builder(f_2.class)
      .add(Dependency.required(Context.class))
      .add(Dependency.setOf(HeartBeatConsumer.class))
      .factory(d_2::create)
      .build();
  }

  static f_2 create(com.google.firebase.components.ComponentContainer container) {
    // Builds the service from the container's Context and its set of HeartBeatConsumer providers.
    return new d_2(container.get(Context.class), container.setOf(HeartBeatConsumer.class));
  }

  static g_2 access$1200(Context context) {
    return g_2.a(context);
  }

  static Thread access$1300(Runnable runnable) {
    return new Thread(runnable, "heartbeat-information-executor");
  }

  @Override
  public a a(String heartbeatsKey) {
    // Both checks receive the same timestamp so they judge against one instant.
    final long now = System.currentTimeMillis();
    boolean sdkShouldReportHeartbeat =
      a_4.get().d(heartbeatsKey, now);
    boolean globalShouldReportHeartbeat =  a_4.get().c(now);

    // COMBINED must be tested first; otherwise the GLOBAL or SDK branch would catch the case where
    // both are due.
    if (sdkShouldReportHeartbeat && globalShouldReportHeartbeat) {
      return a.COMBINED;
    } else if (globalShouldReportHeartbeat) {
      return a.GLOBAL;
    } else if (sdkShouldReportHeartbeat) {
      return a.SDK;
    } else {
      return a.NONE;
    }
  }
}
