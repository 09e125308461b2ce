package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.inject.Provider;

/** Provides the heartbeat storage of a context on first use (d_2 wraps it in a Lazy). */
final class a {
  private a() {}

  static Provider<g_2> a(Context context) {
    return () -> d_2.access$1200(context);
  }
}
