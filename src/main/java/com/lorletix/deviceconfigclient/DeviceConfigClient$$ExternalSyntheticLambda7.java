/*
 * Reads a boolean config value for a parameter name through the client's MobileConfigBaseClient,
 * falling back to the value from mParamsMap. apply may first log the source already held on the
 * caller's options, then starts a performance marker and rejects an empty name. It then queries
 * with a copied options object and decodes the cursor into a boolean plus a ConfigValueResult set
 * on both options objects. The empty-name, no-cursor and exception paths return the mParamsMap
 * value and record a default source. The cursor is closed both right after reading and again in
 * finally.
 */
package com.lorletix.deviceconfigclient;

import app.core.ConfigReadOptions;
import app.core.ConfigValueResult;
import app.core.Logger2;
import app.core.MobileConfigBaseClient;
import app.core.MobileConfigDebugLog;
import app.core.VerboseLogGate;

import android.database.Cursor;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.facebook.quicklog.LightweightQuickPerformanceLogger;

import java.util.Map;
import java.util.function.BiFunction;

public final class DeviceConfigClient$$ExternalSyntheticLambda7 implements BiFunction {
    public final DeviceConfigClient client;

    public DeviceConfigClient$$ExternalSyntheticLambda7(DeviceConfigClient client) {
        this.client = client;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        DeviceConfigClient deviceConfigClient = this.client;
        String paramName = (String) obj;
        ConfigReadOptions configReadOptions = (ConfigReadOptions) obj2;
        // This is the fallback for every exit except a successful read. It is also sent to the
        // query as text.
        boolean defaultValue = deviceConfigClient.mParamsMap.getBooleanValue(deviceConfigClient.mAppContext, paramName);
        MobileConfigBaseClient mobileConfigBaseClient = deviceConfigClient.mMobileConfigClient;
        Map<String, String> sessionInfo = deviceConfigClient.mSessionInfo;
        // The incoming source is used only in the verbose log. This read sits outside the try, so
        // a null mResult throws to the caller instead of yielding the default.
        MobileConfigValueSource mobileConfigValueSource = configReadOptions.mResult.mSource;
        // The message is formatted only when VerboseLogGate allows it, so no string is built
        // otherwise.
        if (VerboseLogGate.isEnabled()) {
            Logger2.d("MobileConfigBaseClient", StringFormatUtil.formatStrLocaleSafe("getBooleanWithOptions [%s], valueSource: %s", paramName, mobileConfigValueSource));
        }
        Cursor cursor = null;
        try {
            // Errors raised before the copy exists are reported on the caller's options
            ConfigReadOptions copyOf = configReadOptions;
            try {
                // Any exception from startMarker onward is caught below and produces the default.
                int startMarker = MobileConfigBaseClient.startMarker(mobileConfigBaseClient, "getBoolean");
                // An empty name never reaches the query. The caller's options get
                // DEFAULT__INVALID_CONFIG_PARAM_NAME, and with a perf logger the marker is
                // annotated with that cause and ended with code 3.
                if (paramName.isEmpty()) {
                    MobileConfigValueSource mobileConfigValueSource2 = MobileConfigValueSource.DEFAULT__INVALID_CONFIG_PARAM_NAME;
                    MobileConfigDebugLog.log("getBoolean", paramName, mobileConfigValueSource2.toString(), false);
                    configReadOptions.setSource(mobileConfigValueSource2);
                    LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger = mobileConfigBaseClient.mQpl;
                    if (lightweightQuickPerformanceLogger != null) {
                        lightweightQuickPerformanceLogger.markerAnnotate(startMarker, "FAILURE_CAUSE", mobileConfigValueSource2.toString());
                        mobileConfigBaseClient.mQpl.markerEnd(startMarker, (short) 3);
                    }
                    return Boolean.valueOf(defaultValue);
                }
                // The query runs on a copy with bypassCache set, so the caller's options object
                // keeps its own cache flag. The copy shares the caller's result, so the source reaches it.
                copyOf = ConfigReadOptions.copyOf(configReadOptions);
                copyOf.bypassCache = true;
                LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger2 = mobileConfigBaseClient.mQpl;
                if (lightweightQuickPerformanceLogger2 != null) {
                    lightweightQuickPerformanceLogger2.markerPoint(startMarker, "BEFORE_SERVICE_REQUEST_SENT");
                }
                // The default goes as text with the type tag "bool"; a default of false is sent as
                // "false".
                cursor = MobileConfigBaseClient.queryConfig(mobileConfigBaseClient, paramName, Boolean.toString(defaultValue), "bool", copyOf, sessionInfo);
                // Without a cursor, the copy's source becomes DEFAULT__SERVICE_NOT_FOUND and the
                // marker is ended as in the empty-name branch.
                if (cursor == null) {
                    MobileConfigValueSource mobileConfigValueSource3 = MobileConfigValueSource.DEFAULT__SERVICE_NOT_FOUND;
                    MobileConfigDebugLog.log("getBoolean", paramName, mobileConfigValueSource3.toString(), false);
                    copyOf.setSource(mobileConfigValueSource3);
                    LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger3 = mobileConfigBaseClient.mQpl;
                    if (lightweightQuickPerformanceLogger3 != null) {
                        lightweightQuickPerformanceLogger3.markerAnnotate(startMarker, "FAILURE_CAUSE", mobileConfigValueSource3.toString());
                        mobileConfigBaseClient.mQpl.markerEnd(startMarker, (short) 3);
                    }
                    return Boolean.valueOf(defaultValue);
                }
                LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger4 = mobileConfigBaseClient.mQpl;
                if (lightweightQuickPerformanceLogger4 != null) {
                    lightweightQuickPerformanceLogger4.markerPoint(startMarker, "SERVICE_RESPONSE_RECEIVED");
                }
                // Column 0 is read as an int and only a positive value counts as true: 1 gives
                // true, while 0 or -1 gives false.
                boolean serverValue = cursor.getInt(0) > 0;
                // Column 1 is an int that MobileConfigValueSource.fromInt maps to a source.
                MobileConfigValueSource valueSource = MobileConfigValueSource.fromInt(cursor.getInt(1));
                // Column 2 is read only when more than two columns exist; otherwise the result
                // carries -1. Both options objects get the same new result.
                configReadOptions.mResult = copyOf.mResult = new ConfigValueResult(valueSource, cursor.getColumnCount() > 2 ? cursor.getLong(2) : -1L);
                // The cursor is closed here, before logging and recordSource. The finally block
                // still calls close on it again inside its own try.
                cursor.close();
                MobileConfigDebugLog.log("getBoolean", paramName, copyOf.mResult.mSource.toString(), true);
                // recordSource runs only on this successful path.
                MobileConfigBaseClient.recordSource(valueSource, mobileConfigBaseClient);
                return Boolean.valueOf(serverValue);
            } catch (Exception e) {
                // Failures in the marker, the query or the column reads end here. The error is
                // reported and logged, and the default is returned so the exception does not
                // propagate.
                mobileConfigBaseClient.reportError(e, "getBoolean");
                Logger2.e("MobileConfigBaseClient", "Cannot retrieve MC value", e);
                copyOf.setSource(MobileConfigValueSource.DEFAULT__SERVICE_NOT_FOUND);
                return Boolean.valueOf(defaultValue);
            }
        } finally {
            // Any cursor that was obtained gets closed on exit. An exception from close is
            // swallowed so it cannot replace the returned value.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception unused) {
                }
            }
        }
    }
}
