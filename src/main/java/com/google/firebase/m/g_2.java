package com.google.firebase.m;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps, in SharedPreferences, when each heartbeat was last sent, so each is sent at most once a
 * calendar day (device time zone).
 */
final class g_2 {
  private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
  private static final String GLOBAL = "fire-global";
  /** One lock for every storage object, since all of them share the same preferences file. */
  private static final Object LOCK = new Object();

  private final SharedPreferences sharedPreferences;

  private g_2(SharedPreferences sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
  }

  /**
   * Storage over the app's heartbeat preferences. Each call reads the preferences of the given
   * context, so a new application gets its own storage.
   */
  static g_2 a(Context context) {
    return new g_2(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
  }

  /**
   * Whether the heartbeat of the given SDK is due; records now when it is.
   *
   * @param heartBeatTag Tag of the SDK.
   * @param millis The time now.
   */
  boolean d(String heartBeatTag, long millis) {
    synchronized (LOCK) {
      // The global heartbeat is kept under its own key; an SDK tag equal to it gets a prefix.
      String key = GLOBAL.equals(heartBeatTag) ? "sdk-" + heartBeatTag : heartBeatTag;
      return record(key, millis);
    }
  }

  /**
   * Whether the global heartbeat is due; records now when it is.
   *
   * @param millis The time now.
   */
  boolean c(long millis) {
    synchronized (LOCK) {
      return record(GLOBAL, millis);
    }
  }

  private boolean record(String key, long millis) {
    if (sharedPreferences.contains(key) && isSameDay(sharedPreferences.getLong(key, -1), millis)) {
      return false;
    }
    sharedPreferences.edit().putLong(key, millis).apply();
    return true;
  }

  private static boolean isSameDay(long base, long target) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    return format.format(new Date(base)).equals(format.format(new Date(target)));
  }
}
