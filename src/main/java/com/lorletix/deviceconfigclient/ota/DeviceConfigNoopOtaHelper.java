package com.lorletix.deviceconfigclient.ota;

/** The helper of clients that take no over-the-air params map updates. */
public enum DeviceConfigNoopOtaHelper implements IDeviceConfigOtaHelper {
  INSTANCE
}
