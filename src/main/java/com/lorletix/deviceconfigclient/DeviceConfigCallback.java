package com.lorletix.deviceconfigclient;

/** Told of the outcome of each subscribe, on the main thread. */
public interface DeviceConfigCallback {
  void onSubscribeSuccess();

  void onSubscribeError(String message);
}
