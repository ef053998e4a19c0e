package com.lorletix.deviceconfigclient.shared.logging;

/** A kind of service-side telemetry event, with the result it reports. */
public final class DeviceConfigServiceSubEvent {
  public final String mName;
  public final int mResult;

  public DeviceConfigServiceSubEvent(String name, int result) {
    mName = name;
    mResult = result;
  }
}
