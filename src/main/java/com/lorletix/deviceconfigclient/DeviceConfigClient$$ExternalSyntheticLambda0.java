/*
 * Implements DeviceConfigClient.TriConsumer for one client. accept casts its first two arguments
 * to a parameter name and a ValueLoggingIdPair. It then passes them, with that client and its
 * mIncompleteGetServerBooleans field, to DeviceConfigClient.removeIncompleteRequests.
 */
package com.lorletix.deviceconfigclient;

import app.core.CommonUtils;

public final class DeviceConfigClient$$ExternalSyntheticLambda0 implements DeviceConfigClient.TriConsumer {
    public final DeviceConfigClient client;

    public DeviceConfigClient$$ExternalSyntheticLambda0(DeviceConfigClient client) {
        this.client = client;
    }

    @Override // com.lorletix.deviceconfigclient.DeviceConfigClient.TriConsumer
    public final void accept(Object obj, Object obj2, Object obj3) {
        DeviceConfigClient deviceConfigClient = this.client;
        // These casts throw ClassCastException if a caller passes other types.
        String paramName = (String) obj;
        ValueLoggingIdPair valueLoggingIdPair = (ValueLoggingIdPair) obj2;
        // The third argument arrives as an Object, so CommonUtils.toBoolean turns it into the
        // primitive sessionless flag.
        boolean sessionless = CommonUtils.toBoolean(obj3);
        DeviceConfigClient.removeIncompleteRequests(deviceConfigClient, paramName, valueLoggingIdPair, sessionless, deviceConfigClient.mIncompleteGetServerBooleans);
    }
}
