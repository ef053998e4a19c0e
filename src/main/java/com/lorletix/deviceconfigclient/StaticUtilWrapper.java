/*
 * Creates single-thread scheduled executors, so their tasks run one at a time on a thread made by
 * the given factory.
 */
package com.lorletix.deviceconfigclient;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class StaticUtilWrapper {
  public static ScheduledExecutorService newScheduledExecutor(ThreadFactory threadFactory) {
    return Executors.newSingleThreadScheduledExecutor(threadFactory);
  }
}
