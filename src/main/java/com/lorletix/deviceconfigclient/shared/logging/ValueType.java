package com.lorletix.deviceconfigclient.shared.logging;

/** The read path a value went through, per type: process, device, on-the-fly or latest. */
public enum ValueType {
  BOOLEAN,
  LONG,
  DOUBLE,
  STRING,
  DEVICE_BOOLEAN,
  DEVICE_LONG,
  DEVICE_DOUBLE,
  DEVICE_STRING,
  ONTHEFLY_BOOLEAN,
  ONTHEFLY_LONG,
  ONTHEFLY_DOUBLE,
  ONTHEFLY_STRING,
  LATEST_BOOLEAN,
  LATEST_LONG,
  LATEST_DOUBLE,
  LATEST_STRING
}
