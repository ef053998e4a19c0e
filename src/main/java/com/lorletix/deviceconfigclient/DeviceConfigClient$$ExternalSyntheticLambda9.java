/*
 * Reads a double config value for a parameter name through the client's MobileConfigBaseClient,
 * with the value from mParamsMap as the fallback. apply starts a performance marker and refuses an
 * empty name. Otherwise it queries with a copied options object and reads the value, a source code
 * and an optional third column from the cursor. The resulting ConfigValueResult is stored on both
 * options objects. Every path that does not read a value returns the mParamsMap value with a
 * default source recorded, and finally closes any cursor.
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

public final class DeviceConfigClient$$ExternalSyntheticLambda9 implements BiFunction {
    public final DeviceConfigClient client;

    public DeviceConfigClient$$ExternalSyntheticLambda9(DeviceConfigClient client) {
        this.client = client;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        DeviceConfigClient deviceConfigClient = this.client;
        String paramName = (String) obj;
        ConfigReadOptions configReadOptions = (ConfigReadOptions) obj2;
        // This is fetched before anything else because all exits but a successful read return it,
        // and the query also receives it as text.
        double defaultValue = deviceConfigClient.mParamsMap.getDoubleValue(deviceConfigClient.mAppContext, paramName);
        MobileConfigBaseClient mobileConfigBaseClient = deviceConfigClient.mMobileConfigClient;
        Map<String, String> sessionInfo = deviceConfigClient.mSessionInfo;
        Cursor cursor = null;
        try {
            // Errors raised before the copy exists are reported on the caller's options
            ConfigReadOptions copyOf = configReadOptions;
            try {
                // Exceptions from startMarker onward, the marker call included, are caught below
                // and give the default.
                int startMarker = MobileConfigBaseClient.startMarker(mobileConfigBaseClient, "getDouble");
                // An empty name bypasses the query. The caller's options get
                // DEFAULT__INVALID_CONFIG_PARAM_NAME, and if a perf logger exists the marker
                // records that cause and ends with code 3.
                if (paramName.isEmpty()) {
                    MobileConfigValueSource mobileConfigValueSource = MobileConfigValueSource.DEFAULT__INVALID_CONFIG_PARAM_NAME;
                    MobileConfigDebugLog.log("getDouble", paramName, mobileConfigValueSource.toString(), false);
                    configReadOptions.setSource(mobileConfigValueSource);
                    LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger = mobileConfigBaseClient.mQpl;
                    if (lightweightQuickPerformanceLogger != null) {
                        lightweightQuickPerformanceLogger.markerAnnotate(startMarker, "FAILURE_CAUSE", mobileConfigValueSource.toString());
                        mobileConfigBaseClient.mQpl.markerEnd(startMarker, (short) 3);
                    }
                    return Double.valueOf(defaultValue);
                }
                // The query runs on a copy with bypassCache set, so the caller's options object
                // keeps its own cache flag. The copy shares the caller's result, so the source reaches it.
                copyOf = ConfigReadOptions.copyOf(configReadOptions);
                copyOf.bypassCache = true;
                LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger2 = mobileConfigBaseClient.mQpl;
                if (lightweightQuickPerformanceLogger2 != null) {
                    lightweightQuickPerformanceLogger2.markerPoint(startMarker, "BEFORE_SERVICE_REQUEST_SENT");
                }
                // The default is converted with Double.toString and tagged "double"; a default of
                // 0.25 is sent as "0.25".
                cursor = MobileConfigBaseClient.queryConfig(mobileConfigBaseClient, paramName, Double.toString(defaultValue), "double", copyOf, sessionInfo);
                // With a null cursor, the copy's source is set to DEFAULT__SERVICE_NOT_FOUND and
                // the marker is annotated and ended as for an empty name.
                if (cursor == null) {
                    MobileConfigValueSource mobileConfigValueSource2 = MobileConfigValueSource.DEFAULT__SERVICE_NOT_FOUND;
                    MobileConfigDebugLog.log("getDouble", paramName, mobileConfigValueSource2.toString(), false);
                    copyOf.setSource(mobileConfigValueSource2);
                    LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger3 = mobileConfigBaseClient.mQpl;
                    if (lightweightQuickPerformanceLogger3 != null) {
                        lightweightQuickPerformanceLogger3.markerAnnotate(startMarker, "FAILURE_CAUSE", mobileConfigValueSource2.toString());
                        mobileConfigBaseClient.mQpl.markerEnd(startMarker, (short) 3);
                    }
                    return Double.valueOf(defaultValue);
                }
                LightweightQuickPerformanceLogger lightweightQuickPerformanceLogger4 = mobileConfigBaseClient.mQpl;
                if (lightweightQuickPerformanceLogger4 != null) {
                    lightweightQuickPerformanceLogger4.markerPoint(startMarker, "SERVICE_RESPONSE_RECEIVED");
                }
                // Column 0 holds the value. Column 1 holds an int that
                // MobileConfigValueSource.fromInt turns into a source.
                double serverValue = cursor.getDouble(0);
                MobileConfigValueSource valueSource = MobileConfigValueSource.fromInt(cursor.getInt(1));
                // Column 2 is read only when the cursor has more than two columns, and -1 is used
                // otherwise. The one new result object is assigned to both the copy and the
                // caller's options.
                configReadOptions.mResult = copyOf.mResult = new ConfigValueResult(valueSource, cursor.getColumnCount() > 2 ? cursor.getLong(2) : -1L);
                MobileConfigDebugLog.log("getDouble", paramName, copyOf.mResult.mSource.toString(), true);
                // recordSource is reached only when a value was read.
                MobileConfigBaseClient.recordSource(valueSource, mobileConfigBaseClient);
                return Double.valueOf(serverValue);
            } catch (Exception e) {
                // Failures from the marker, the query or the column reads are handled here. The
                // error is reported and logged, and the default is returned rather than
                // rethrowing.
                mobileConfigBaseClient.reportError(e, "getDouble");
                Logger2.e("MobileConfigBaseClient", "Cannot retrieve MC value", e);
                copyOf.setSource(MobileConfigValueSource.DEFAULT__SERVICE_NOT_FOUND);
                return Double.valueOf(defaultValue);
            }
        } finally {
            // Each exit that obtained a cursor closes it. Errors from close are ignored so they
            // cannot displace the value being returned.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception unused) {
                }
            }
        }
    }
}
