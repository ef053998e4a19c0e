/*
 * Empty, stateless implementation of the logger interface, with no methods or fields.
 */
package com.lorletix.perflogs.impl.noop;

import android.app.Application;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.ScopedOn;
import com.facebook.ultralight.Inject;
import com.lorletix.perflogs.OculusPerformanceLogger;

import javax.annotation.concurrent.ThreadSafe;

/**
 * A NoOp impl for the interface {@link OculusPerformanceLogger}.
 */
@ScopedOn(Application.class)
@Nullsafe(Nullsafe.Mode.LOCAL)
@ThreadSafe
public final class NoOpPerformanceLogger implements OculusPerformanceLogger {

  /**
   * The injector uses this constructor; the int overload below ignores its argument and builds the
   * same empty object.
   */
  @Inject
  public NoOpPerformanceLogger() {
  }

  public NoOpPerformanceLogger(int i) {}
}
