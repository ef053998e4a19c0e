package com.lorletix.deviceconfigclient.debug.cache;

import javax.annotation.Nullable;

/** Records each value the client returns, for debugging. */
public interface DebugCache {
  void recordValue(String paramName, String source, @Nullable Object value);
}
