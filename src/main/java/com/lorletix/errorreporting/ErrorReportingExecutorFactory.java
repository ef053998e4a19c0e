/*
 * Holds a shared executor slot for error reporting and an abstract thread factory base. The
 * factory carries a name prefix and an atomic counter for numbering its threads.
 */
package com.lorletix.errorreporting;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class ErrorReportingExecutorFactory {
  /**
   * Starts null, and nothing in this class assigns it.
   */
  public @Nullable static ExecutorService sSingleThreadExecutorService = null;

  public static abstract class NamedThreadFactory implements ThreadFactory {
    public String mNamePrefix;
    public AtomicInteger mThreadNumber;
  }
}
