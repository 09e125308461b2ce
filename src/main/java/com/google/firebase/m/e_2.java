package com.google.firebase.m;

/** Marker for the components that read heartbeat information; d_2 receives the set of them. */
public interface e_2 {}
