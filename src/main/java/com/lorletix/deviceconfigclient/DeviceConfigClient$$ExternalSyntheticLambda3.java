/*
 * Implements DeviceConfigClient.TriConsumer for one client. accept casts its first two arguments
 * to a parameter name and a ValueLoggingIdPair. It forwards them, with the client and its
 * mIncompleteGetServerDoubles field, to DeviceConfigClient.removeIncompleteRequests.
 */
package com.lorletix.deviceconfigclient;

import app.core.CommonUtils;

public final class DeviceConfigClient$$ExternalSyntheticLambda3 implements DeviceConfigClient.TriConsumer {
    public final DeviceConfigClient client;

    public DeviceConfigClient$$ExternalSyntheticLambda3(DeviceConfigClient client) {
        this.client = client;
    }

    @Override // com.lorletix.deviceconfigclient.DeviceConfigClient.TriConsumer
    public final void accept(Object obj, Object obj2, Object obj3) {
        DeviceConfigClient deviceConfigClient = this.client;
        // A caller passing other types gets a ClassCastException from these casts.
        String paramName = (String) obj;
        ValueLoggingIdPair valueLoggingIdPair = (ValueLoggingIdPair) obj2;
        // CommonUtils.toBoolean converts the Object third argument into the primitive sessionless
        // flag.
        boolean sessionless = CommonUtils.toBoolean(obj3);
        DeviceConfigClient.removeIncompleteRequests(deviceConfigClient, paramName, valueLoggingIdPair, sessionless, deviceConfigClient.mIncompleteGetServerDoubles);
    }
}
