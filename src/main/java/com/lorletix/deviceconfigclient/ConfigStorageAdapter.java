package com.lorletix.deviceconfigclient;

/** Tag of the memory state's loading from and saving to the storage cache. */
public final class ConfigStorageAdapter {
  public static final String TAG = "ConfigStorageAdapter";
}
