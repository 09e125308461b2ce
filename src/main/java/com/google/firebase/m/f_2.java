package com.google.firebase.m;

/** Tells which heartbeats are due for an SDK. */
public interface f_2 {

  /** The heartbeats due: none, the SDK's own, the global one, or both. */
  enum a {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }

  /**
   * Returns the heartbeats due now for the given SDK, and records them as sent.
   *
   * @param heartBeatTag Tag of the SDK asking.
   */
  a a(String heartBeatTag);
}
