package com.lorletix.http.core.util;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** One upload's share of ThrottleRequestInterceptor's rate; waiters are woken when it changes. */
public class Throttler {
  public final ReentrantLock lock = new ReentrantLock();
  public final Condition condition = lock.newCondition();
  public long bytesPerSecond;
}
