/*
 * Reads a long config value for a parameter name through the client's MobileConfigBaseClient, with
 * the value from mParamsMap as the fallback. apply takes the name and a ConfigReadOptions and
 * starts a performance marker. It rejects empty names and queries with a copied options object.
 * From the cursor it decodes the value, a source code and an optional third column into a
 * ConfigValueResult stored on both options objects. Every path that does not read a value returns
 * the mParamsMap value and records a default source, and the cursor is closed in finally.
 */
package com.lorletix.deviceconfigclient;

import app.core.ConfigReadOptions;
import app.core.ConfigValueResult;
import app.core.Logger2;
import app.core.MobileConfigBaseClient;
import app.core.MobileConfigDebugLog;

import android.database.Cursor;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.facebook.quicklog.LightweightQuickPerformanceLogger;

import java.util.Map;
import java.util.function.BiFunction;

public final class DeviceConfigClient$$ExternalSyntheticLambda11 implements BiFunction {
    public final DeviceConfigClient client;

    public DeviceConfigClient$$ExternalSyntheticLambda11(DeviceConfigClient client) {
        this.client = client;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        DeviceConfigClient deviceConfigClient = this.client;
        String paramName = (String) obj;
        ConfigReadOptions configReadOptions = (ConfigReadOptions) obj2;
        // This is fetched first because every exit except a successful read returns it. It is also
        // sent to the query as text.
        long defaultValue = deviceConfigClient.mParamsMap.getLongValue(deviceConfigClient.mAppContext, paramName);
        MobileConfigBaseClient mobileConfigBaseClient = deviceConfigClient.mMobileConfigClient;
        Map<String, String> sessionInfo = deviceConfigClient.mSessionInfo;
        Cursor cursor = null;
        try {
            // Errors raised before the copy exists are reported on the caller's options
            ConfigReadOptions copyOf = configReadOptions;
            try {
                // From here on, any exception, including one from startMarker itself, lands in the
                // catch below and yields the default.
                int startMarker = MobileConfigBaseClient.startMarker(mobileConfigBaseClient, "getLong");
                // An empty name never reaches the query. The caller's options get
                // DEFAULT__INVALID_CONFIG_PARAM_NAME, and when a perf logger exists the marker is
                // annotated with that cause and ended with code 3.
                if (paramName.isEmpty()) {
                    MobileConfigValueSource mobileConfigValueSource = MobileConfigValueSource.DEFAULT__INVALID_CONFIG_PARAM_NAME;
                    MobileConfigDebugLog.log("getLong", paramName, mobileConfigValueSource.toString(), false);
                    configReadOptions.setSource(mobileConfigValueSource);
                    LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger = mobileConfigBaseClient.mQpl;
                    if (lightweightQuickPerformanceLogger != null) {
                        lightweightQuickPerformanceLogger.markerAnnotate(startMarker, "FAILURE_CAUSE", mobileConfigValueSource.toString());
                        mobileConfigBaseClient.mQpl.markerEnd(startMarker, (short) 3);
                    }
                    return Long.valueOf(defaultValue);
                }
                // The query runs on a copy with bypassCache set, so the caller's options object
                // keeps its own cache flag. The copy shares the caller's result, so the source reaches it.
                copyOf = ConfigReadOptions.copyOf(configReadOptions);
                copyOf.bypassCache = true;
                LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger2 = mobileConfigBaseClient.mQpl;
                if (lightweightQuickPerformanceLogger2 != null) {
                    lightweightQuickPerformanceLogger2.markerPoint(startMarker, "BEFORE_SERVICE_REQUEST_SENT");
                }
                // The default travels as a decimal string with the type tag "long"; a default of
                // 42 is sent as "42".
                cursor = MobileConfigBaseClient.queryConfig(mobileConfigBaseClient, paramName, Long.toString(defaultValue), "long", copyOf, sessionInfo);
                // With no cursor, the copy's source becomes DEFAULT__SERVICE_NOT_FOUND and the
                // marker is annotated and ended just as for an empty name.
                if (cursor == null) {
                    MobileConfigValueSource mobileConfigValueSource2 = MobileConfigValueSource.DEFAULT__SERVICE_NOT_FOUND;
                    MobileConfigDebugLog.log("getLong", paramName, mobileConfigValueSource2.toString(), false);
                    copyOf.setSource(mobileConfigValueSource2);
                    LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger3 = mobileConfigBaseClient.mQpl;
                    if (lightweightQuickPerformanceLogger3 != null) {
                        lightweightQuickPerformanceLogger3.markerAnnotate(startMarker, "FAILURE_CAUSE", mobileConfigValueSource2.toString());
                        mobileConfigBaseClient.mQpl.markerEnd(startMarker, (short) 3);
                    }
                    return Long.valueOf(defaultValue);
                }
                LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger4 = mobileConfigBaseClient.mQpl;
                if (lightweightQuickPerformanceLogger4 != null) {
                    lightweightQuickPerformanceLogger4.markerPoint(startMarker, "SERVICE_RESPONSE_RECEIVED");
                }
                // Column 0 holds the value. Column 1 holds an int that
                // MobileConfigValueSource.fromInt maps to a source.
                long serverValue = cursor.getLong(0);
                MobileConfigValueSource valueSource = MobileConfigValueSource.fromInt(cursor.getInt(1));
                // Column 2 is optional: a two-column cursor yields a result carrying -1, and a
                // three-column one carries cursor.getLong(2). The single new result object is
                // assigned to both the copy and the caller's options.
                configReadOptions.mResult = copyOf.mResult = new ConfigValueResult(valueSource, cursor.getColumnCount() > 2 ? cursor.getLong(2) : -1L);
                MobileConfigDebugLog.log("getLong", paramName, copyOf.mResult.mSource.toString(), true);
                // recordSource runs only on this successful path, after the debug log.
                MobileConfigBaseClient.recordSource(valueSource, mobileConfigBaseClient);
                return Long.valueOf(serverValue);
            } catch (Exception e) {
                // Failures from the marker, the query or the column reads all end here. The error
                // is reported and logged, and the default is returned instead of the exception
                // propagating.
                mobileConfigBaseClient.reportError(e, "getLong");
                Logger2.e("MobileConfigBaseClient", "Cannot retrieve MC value", e);
                copyOf.setSource(MobileConfigValueSource.DEFAULT__SERVICE_NOT_FOUND);
                return Long.valueOf(defaultValue);
            }
        } finally {
            // Every exit that obtained a cursor closes it here. A failure in close is swallowed so
            // it cannot replace the value already being returned.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception unused) {
                }
            }
        }
    }
}
