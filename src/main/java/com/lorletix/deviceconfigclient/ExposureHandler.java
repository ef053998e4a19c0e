/*
 * Turns parameter reads into exposure records. sendExposure drops empty or already-seen logging
 * ids, looks up the parameter's session mode, and queues the id in the matching pending set of the
 * ExposureLogger it builds. The first id to land in empty pending sets schedules the logger's
 * delayed batch run through the AsyncWorkManager, and later ids join that same batch. A queued id
 * is recorded in mExposedLoggingIds and emits a sampled SEND_EXPOSURE telemetry event.
 * Device-value types trigger a further diagnostic message.
 */
package com.lorletix.deviceconfigclient;

import app.core.CommonUtils;
import app.core.Logger2;
import app.core.ObjectFactory;
import app.core.MobileConfigBaseClient;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientSubEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;
import com.lorletix.deviceconfigclient.shared.logging.ValueType;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class ExposureHandler {

  public final Context mContext;
  public final ExposureLogger mExposureLogger;
  /**
   * Holds the ids this handler has already queued; it is a concurrent set, so callers on different
   * threads share it without taking the work lock.
   */
  public final Set<String> mExposedLoggingIds = ConcurrentHashMap.newKeySet();
  public final ParamsMap mParamsMap;

  /**
   * canLogMultipleExposures is only passed through to the logger here.
   */
  public ExposureHandler(
      Context context,
      MobileConfigBaseClient mobileConfigClient,
      DeviceConfigClient.AsyncWorkManager asyncWorkManager,
      ParamsMap paramsMap,
      boolean canLogMultipleExposures) {
    this.mContext = context;
    this.mParamsMap = paramsMap;
    this.mExposureLogger =
        new ExposureLogger(context, mobileConfigClient, asyncWorkManager, canLogMultipleExposures);
  }

  public final <Type> void sendExposure(
      String paramName,
      @Nullable String loggingId,
      @Nullable Type value,
      @Nullable ValueType valueType) {
    // nothing to log
    if (loggingId == null || TextUtils.isEmpty(loggingId)) {
      return;
    }
    // each logging id is only logged once
    if (mExposedLoggingIds.contains(loggingId)) {
      return;
    }

    // An unknown parameter is reported as a telemetry message and never queued, so its id stays
    // eligible for a later call.
    ParamsMapEntry paramsMapEntry = mParamsMap.mParamsMapEntries.get(paramName);
    if (paramsMapEntry == null) {
      DeviceConfigTelemetryLogger.logMessage(
          mContext,
          ObjectFactory.newStringBuilder()
              .append("[ExposureHandler::sendExposureToService] ")
              .append(paramName)
              .append(" does not exist in our in-memory params map")
              .toString());
      return;
    }

    // Whether the parameter belongs to a sessionless experiment.
    final boolean sessionless = paramsMapEntry.mSessionMode == 1;

    ExposureLogger exposureLogger = mExposureLogger;
    boolean hadPendingLoggingIds;
    boolean loggingIdAdded;
    // The emptiness check and the add happen together under the logger's lock, the same lock
    // doWork takes when swapping the sets. Per batch, only one caller therefore sees the sets
    // empty. For example, if ids a then b arrive in one window, a finds both sets empty and
    // schedules a run 5000 ms out, while b finds a pending and schedules nothing.
    synchronized (exposureLogger.mWorkLock) {
      hadPendingLoggingIds =
          !exposureLogger.mSessionbasedLoggingIds.isEmpty()
              || !exposureLogger.mSessionlessLoggingIds.isEmpty();
      loggingIdAdded =
          sessionless
              ? exposureLogger.mSessionlessLoggingIds.add(loggingId)
              : exposureLogger.mSessionbasedLoggingIds.add(loggingId);
    }
    // Work is only scheduled when the first pending logging id arrives.
    if (!hadPendingLoggingIds) {
      exposureLogger.mAsyncWorkManager.scheduleWork(
          exposureLogger, exposureLogger.mScheduledDelayMillis);
      Logger2.d("ExposureLogger", "ExposureLogger: logExposureAsync: scheduled");
    }
    // add returns false when the id is already pending in that set; the call then stops without
    // telemetry and without recording the id.
    if (!loggingIdAdded) return;

    // Remember that this logging id has been exposed.
    mExposedLoggingIds.add(loggingId);

    // String.valueOf renders a null value as "null".
    String stringValue = String.valueOf(value);
    DeviceConfigClientEvent clientEvent =
        CommonUtils.createEvent(
            mContext,
            DeviceConfigClientSubEvent.SEND_EXPOSURE,
            DeviceConfigTelemetryLogger.sLoggingRateExposure);
    // The event's fields are filled only when the sampled event is to be logged.
    if (clientEvent.mShouldLog) {
      clientEvent.setParamName(paramName);
      clientEvent.setValue(stringValue);
      clientEvent.setLoggingId(loggingId);
      clientEvent.setSessionless(sessionless);
      CommonUtils.logEvent(clientEvent);
    }

    // Exposures from the getDeviceValue() flow are unexpected here.
    if (valueType != null
        && (valueType == ValueType.DEVICE_BOOLEAN
            || valueType == ValueType.DEVICE_DOUBLE
            || valueType == ValueType.DEVICE_LONG
            || valueType == ValueType.DEVICE_STRING)) {
      // This is only a diagnostic, since the exposure has already been queued and recorded above.
      DeviceConfigTelemetryLogger.logMessage(
          mContext,
          ObjectFactory.newStringBuilder()
              .append("[ExposureHandler::sendExposureToService] ")
              .append("unexpected exposure logged from getDeviceValue flow for param '")
              .append(paramName)
              .append("' of value type '")
              .append(valueType.name())
              .append("'")
              .toString());
    }
  }
}
