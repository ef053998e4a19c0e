package com.lorletix.logging.utils;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.ultralight.Inject;

/** The logging event manager, bound for the injector. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class EventManagerImpl {
  @Inject
  public EventManagerImpl() {}
}
