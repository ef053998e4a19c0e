package com.lorletix.deviceconfigclient;

/** DeviceConfigHolder switches on the ordinal, so the order is fixed. */
public enum SubscribeStatus {
  NOT_SUBSCRIBED,
  SUBSCRIBING,
  SUCCEEDED
}
