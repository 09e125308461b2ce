package com.google.firebase.m;

import com.google.firebase.components.ComponentFactory;

/** The factory of the d_2 component: builds a d_2 from the container. */
final class b {
  private b() {}

  static ComponentFactory<f_2> b() {
    return container -> d_2.access$1100(container);
  }
}
