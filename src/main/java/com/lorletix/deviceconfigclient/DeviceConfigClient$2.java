package com.lorletix.deviceconfigclient;

import java.util.function.Predicate;

/** Completes each waiting async read from a fetched value; the ones it completes leave the queue. */
public final class DeviceConfigClient$2 implements Predicate<MDCFuture> {
  public final DeviceConfigClient client;
  public final ValueLoggingIdPair pair;
  public final boolean isSessionless;

  public DeviceConfigClient$2(DeviceConfigClient client, ValueLoggingIdPair pair, boolean isSessionless) {
    this.client = client;
    this.pair = pair;
    this.isSessionless = isSessionless;
  }

  @Override
  public final boolean test(MDCFuture future) {
    return future.completeFrom(pair, isSessionless);
  }
}
