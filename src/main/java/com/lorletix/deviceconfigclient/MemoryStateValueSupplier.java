package com.lorletix.deviceconfigclient;

import javax.annotation.Nullable;

/** Reads one type's entries of the memory state. */
public interface MemoryStateValueSupplier {
  @Nullable
  ValueInfo get(String paramName);
}
