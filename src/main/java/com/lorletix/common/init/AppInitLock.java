package com.lorletix.common.init;

import com.facebook.infer.annotation.Nullsafe;

/** Released once the app's inits have run; waiters wait on this object until initialized. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class AppInitLock {
  public volatile boolean initialized;

  public synchronized void markInitialized() {
    initialized = true;
    notifyAll();
  }
}
