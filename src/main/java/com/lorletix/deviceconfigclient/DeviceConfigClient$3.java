package com.lorletix.deviceconfigclient;

/** After the write that follows a fetch of every config, signals the full storage update. */
public final class DeviceConfigClient$3 implements DeviceConfigClient.StorageCacheWriteCallback {
  public final DeviceConfigClient client;

  public DeviceConfigClient$3(DeviceConfigClient client) {
    this.client = client;
  }

  @Override
  public final void onStorageCacheWritten() {
    DeviceConfigClient.signalFullStorageCacheUpdate(client);
  }
}
