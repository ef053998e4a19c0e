package com.lorletix.deviceconfigclient.debug.cache;

import javax.annotation.Nullable;

/** The debug cache of release clients: keeps nothing. */
public final class NoopDebugCache implements DebugCache {
  public NoopDebugCache(int capacity) {}

  @Override
  public void recordValue(String paramName, String source, @Nullable Object value) {}
}
