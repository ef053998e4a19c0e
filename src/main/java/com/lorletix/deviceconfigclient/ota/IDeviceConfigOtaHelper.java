package com.lorletix.deviceconfigclient.ota;

/** Supplies over-the-air params map updates to the client. */
public interface IDeviceConfigOtaHelper {}
