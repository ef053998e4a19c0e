package com.lorletix.time;

import com.facebook.infer.annotation.Nullsafe;

/** The wall clock, bound for the injector. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class Clock {
  /** The int argument is ignored, like the other injector-built classes' int constructors. */
  public Clock(int i) {}
}
