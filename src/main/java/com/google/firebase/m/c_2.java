package com.google.firebase.m;

import java.util.concurrent.ThreadFactory;

/** A {@link ThreadFactory} which produces all of the threads for the {@link d_2}. */
final class c_2 implements ThreadFactory {
  /**
   * One shared instance; every thread it creates carries the same fixed name.
   */
  private static final c_2 b = new c_2();

  private c_2() {}

  /**
   * Gets the static instance of this variable.
   *
   * @return Single instance of this variable.
   */
  public static ThreadFactory a() {
    return b;
  }

  @Override
  public Thread newThread(Runnable r) {
    return new Thread(r, "heartbeat-information-executor");
  }
}
