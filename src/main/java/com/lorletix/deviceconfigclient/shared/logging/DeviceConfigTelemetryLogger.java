/*
 * Static telemetry helpers that write Logger2 lines and sampled DeviceConfigClientEvents. The
 * rates are volatile statics read when each event is built, so changing one affects only later
 * events. The message, warning, error and exception helpers share event() and report
 * INTERNAL_ERROR. logSubscribeStatus builds its own SUBSCRIBE_FAILURE event, and logInit only
 * writes a log line.
 */
package com.lorletix.deviceconfigclient.shared.logging;

import android.content.Context;

import app.core.Logger2;

import javax.annotation.Nullable;

/** Sampling rates of the client's telemetry, and its error, warning and status events. */
public final class DeviceConfigTelemetryLogger {
  public static final String TAG = "DeviceConfigTelemetry";
  /**
   * The rates are probabilities in [0, 1] compared against nextFloat, so 0.01 logs about 1% of
   * events and 1.0 logs all of them.
   */
  public static volatile float sLoggingRateDebug = 0.01F;
  public static volatile float sLoggingRateSuccess = 0.1F;
  public static volatile float sLoggingRateError = 1.0F;
  public static volatile float sLoggingRateExposure = 0.01F;
  public static volatile float sLoggingRateFreshness = 0.01F;
  @Nullable public static volatile String sOtaVersion;
  @Nullable public static volatile String sProcessName;

  private static void event(Context context, DeviceConfigClientSubEvent subEvent, float rate, String message, @Nullable String paramName) {
    // The event is built, with its package and result fields set, even when it is not sampled.
    // Only the message, the param and the send are skipped.
    DeviceConfigClientEvent event = new DeviceConfigClientEvent(context, subEvent, rate);
    if (event.mShouldLog) {
      event.setMessage(message);
      if (paramName != null) {
        event.setParamName(paramName);
      }
      event.send();
    }
  }

  public static void logMessage(Context context, String message) {
    logMessage(context, message, null);
  }

  public static void logMessage(Context context, String message, @Nullable String paramName) {
    // Unlike the warning and error helpers, logMessage writes no Logger2 line and samples at the
    // debug rate, so by default about 1 call in 100 produces an event.
    event(context, DeviceConfigClientSubEvent.INTERNAL_ERROR, sLoggingRateDebug, message, paramName);
  }

  public static void logErrorMessage(Context context, String message) {
    logError(context, message);
  }

  public static void logError(Context context, String message) {
    Logger2.logErrorFormat(TAG, message);
    event(context, DeviceConfigClientSubEvent.INTERNAL_ERROR, sLoggingRateError, message, null);
  }

  public static void logWarning(Context context, String message) {
    logWarning(context, message, null);
  }

  public static void logWarning(Context context, String message, @Nullable String paramName) {
    // With a param, the log line reads "message: param", while the event keeps the two in separate
    // fields.
    Logger2.w(TAG, paramName == null ? message : message + ": " + paramName);
    event(context, DeviceConfigClientSubEvent.INTERNAL_ERROR, sLoggingRateError, message, paramName);
  }

  public static void logException(Context context, Throwable t) {
    Logger2.e(TAG, "DeviceConfig exception", t);
    event(context, DeviceConfigClientSubEvent.INTERNAL_ERROR, sLoggingRateError, String.valueOf(t), null);
  }

  public static void logException(Context context, ValueType valueType, Throwable t, String paramName) {
    Logger2.e(TAG, "Reading " + valueType + " " + paramName + " failed", t);
    event(context, DeviceConfigClientSubEvent.INTERNAL_ERROR, sLoggingRateError, String.valueOf(t), paramName);
  }

  public static void logSubscribeStatus(
      Context context, String message, int failedCount, int succeededCount, int subscribeCounter) {
    Logger2.i(
        TAG, "%s (failed %d, succeeded %d, attempts %d)", message, failedCount, succeededCount, subscribeCounter);
    // The event is always SUBSCRIBE_FAILURE at the error rate, whatever the message says. Only the
    // failed count and OTA version go into it; the succeeded and attempt counts reach the log line
    // only.
    DeviceConfigClientEvent event =
        new DeviceConfigClientEvent(context, DeviceConfigClientSubEvent.SUBSCRIBE_FAILURE, sLoggingRateError);
    if (event.mShouldLog) {
      event.setMessage(message);
      event.setSubscribeFailedCount(failedCount);
      event.setOtaVersion(sOtaVersion);
      event.send();
    }
  }

  public static void logInit(
      Context context,
      String cacheVersion,
      String changeNotification,
      String deviceReadWait,
      int configCount,
      int paramCount,
      long elapsedNanos,
      boolean hasAddedParamsMap) {
    Logger2.i(
        TAG,
        "init %s: cache %s, changes by %s, device reads wait for %s, %d configs, %d params, added map %b, %d ns",
        context.getPackageName(), cacheVersion, changeNotification, deviceReadWait, configCount, paramCount,
        hasAddedParamsMap, elapsedNanos);
  }
}
