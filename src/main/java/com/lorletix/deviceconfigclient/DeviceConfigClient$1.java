/*
 * Computes a Boolean from three internal params of one client. When
 * LIMIT_NO_PARAMS_MAP_SUBSCRIBE_TO_ALLOWLIST is true and the app's package name is absent from the
 * NO_PARAMS_MAP_SUBSCRIBE_ALLOWLIST set, call returns false. Otherwise it returns
 * NO_PARAMS_MAP_SUBSCRIBE's value.
 */
package com.lorletix.deviceconfigclient;

import app.core.ObjectFactory;

import java.util.concurrent.Callable;

public class DeviceConfigClient$1 implements Callable {
    public final DeviceConfigClient client;

    public DeviceConfigClient$1(final DeviceConfigClient deviceConfigClient) {
        this.client = deviceConfigClient;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        DeviceConfigClient deviceConfigClient = this.client;
        // The && short-circuits, so the allowlist set is read only when the limit param is true.
        // With the limit false, the result is simply NO_PARAMS_MAP_SUBSCRIBE.
        return Boolean.valueOf(DeviceConfigClient.getBooleanParamValue(deviceConfigClient, DeviceConfigClient.InternalParam.LIMIT_NO_PARAMS_MAP_SUBSCRIBE_TO_ALLOWLIST.mParamName) && !ObjectFactory.readStringSet(DeviceConfigClient.InternalParam.NO_PARAMS_MAP_SUBSCRIBE_ALLOWLIST, deviceConfigClient).contains(deviceConfigClient.mAppContext.getPackageName()) ? false : DeviceConfigClient.getBooleanParamValue(deviceConfigClient, DeviceConfigClient.InternalParam.NO_PARAMS_MAP_SUBSCRIBE.mParamName));
    }
}
