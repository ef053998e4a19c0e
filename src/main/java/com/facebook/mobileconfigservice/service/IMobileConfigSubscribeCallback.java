/*
 * Binder callback through which another process pushes subscription events to this client.
 * asInterface hands back the same-process object directly, or wraps a remote binder in Proxy.
 * onTransact checks the descriptor and dispatches by code. Codes 1 and 2 hand a runnable to
 * CommonUtils.execute. Code 3 logs a config-change telemetry event and asks the params fetcher to
 * refetch the named configs. The handlers cast the stub to SubscribeConnection$1, so they require
 * the live stub to be that subclass.
 */
package com.facebook.mobileconfigservice.service;

import app.core.CommonUtils;
import app.core.ObjectFactory;
import app.core.Logger2;
import app.core.SubscribeMessageRunnable;
import app.core.SubscribeConnection$1;
import app.core.SubscribeNotifyRunnable;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.Trace;

import com.lorletix.deviceconfigclient.DeviceConfigClient;
import com.lorletix.deviceconfigclient.SubscribeHandler;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientSubEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface IMobileConfigSubscribeCallback extends IInterface {
    /**
     * Both processes must use this exact token: it is attached in the constructor, enforced on
     * incoming calls and returned for interface queries.
     */
    public static final String DESCRIPTOR = "com.facebook.mobileconfigservice.service.IMobileConfigSubscribeCallback";

    public static abstract class Stub extends Binder implements IMobileConfigSubscribeCallback {

        /**
         * Wraps a remote binder when asInterface finds no implementation in this process.
         */
        public static final class Proxy implements IMobileConfigSubscribeCallback {
            public IBinder binder;

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

        }

        public Stub() {
            // Registering here lets queryLocalInterface in the same process return this stub, so
            // asInterface skips the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null yields null, a matching local object is returned as is, and anything else gets a
         * new Proxy around the binder.
         */
        public static IMobileConfigSubscribeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMobileConfigSubscribeCallback)) {
                Proxy proxy = new Proxy();
                proxy.binder = obj;
                return proxy;
            }
            return (IMobileConfigSubscribeCallback) queryLocalInterface;
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Runnable runnable;
            // Only user-defined call codes are checked against the descriptor, and
            // enforceInterface throws SecurityException on a mismatch.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                // Codes 1 and 2 wrap their work in a runnable passed to CommonUtils.execute and
                // report the call handled.
                if (code == 1) {
                    runnable = new SubscribeNotifyRunnable((SubscribeConnection$1) this);
                    CommonUtils.execute(runnable);
                    return true;
                } else if (code == 2) {
                    // The message payload is a single string read from the parcel.
                    runnable = new SubscribeMessageRunnable((SubscribeConnection$1) this, data.readString());
                    CommonUtils.execute(runnable);
                    return true;
                } else if (code != 3) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    List<String> configNames = data.createStringArrayList();
                    SubscribeHandler.SubscribeCallback subscribeCallback =
                            (SubscribeHandler.SubscribeCallback) ((SubscribeConnection$1) this).this$0.callback;
                    // The trace section must be closed by the matching endSection before
                    // returning.
                    Trace.beginSection("DeviceConfig.onConfigsChanged(AIDL)");
                    Logger2.d("SubscribeHandler", "Received(AIDL) configs changed: %s", configNames);
                    Context context = subscribeCallback.mSubscribeHandler.mContext;
                    int configCount = configNames.size();
                    DeviceConfigClientEvent event = new DeviceConfigClientEvent(context,
                            DeviceConfigClientSubEvent.CONFIG_CHANGE_NOTIFICATION_RECEIVED, 1.0F);
                    event.mShouldLogCalled = true;
                    if (event.mShouldLog) {
                        // Extras record the source and the list length: three names give
                        // config_count 3.
                        JSONObject extras = ObjectFactory.newJsonObject();
                        try {
                            extras.put("notification_source", "aidl");
                            extras.put("config_count", configCount);
                        } catch (JSONException e) {
                            // A JSON failure is only logged, and the event is still sent with
                            // whatever fields were set.
                            Logger2.errorf(DeviceConfigTelemetryLogger.TAG, e,
                                    "logConfigChangeNotificationReceived: Exception while constructing json.");
                        }
                        event.setExtras(extras);
                        event.log();
                    }
                    DeviceConfigClient.ParamsFetcher paramsFetcher = subscribeCallback.mSubscribeHandler.mAsyncWorkManager.mParamsFetcher;
                    // Copying into a HashSet collapses duplicates, so ["a","a","b"] fetches {a,b}
                    // even though config_count logged 3.
                    paramsFetcher.fetchConfigAsync(DeviceConfigClient.ChangeNotificationSource.AIDL, new HashSet<>(configNames));
                    Trace.endSection();
                    return true;
                }
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }
}
