package com.lorletix.deviceconfigclient;

/** Which memory values an async read accepts before it waits for the next fetch. */
public enum MDCGetPolicy {
  MEMORY(DeviceConfigClient.MemoryStateValueSourceType.ANY),
  SERVICE(DeviceConfigClient.MemoryStateValueSourceType.SERVICE_CACHED);

  public final DeviceConfigClient.MemoryStateValueSourceType mSourceType;

  MDCGetPolicy(DeviceConfigClient.MemoryStateValueSourceType sourceType) {
    mSourceType = sourceType;
  }
}
