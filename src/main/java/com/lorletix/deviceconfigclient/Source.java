package com.lorletix.deviceconfigclient;

/** Where a value in the memory state came from. */
public enum Source {
  DEFAULT_VALUE,
  CACHED,
  SERVICE_FETCH,
  SERVICE_GET
}
