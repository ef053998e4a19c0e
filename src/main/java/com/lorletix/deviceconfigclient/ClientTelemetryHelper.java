/*
 * Sends a GET_NEW_VALUE telemetry event for a value read, carrying its type, parameter, value,
 * both source names, logging id, sessionless flag and timings. The set of default-source names is
 * built once, when the class loads, from every MobileConfigValueSource constant whose name starts
 * with DEFAULT__.
 */
package com.lorletix.deviceconfigclient;

import android.content.Context;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientSubEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;
import com.lorletix.deviceconfigclient.shared.logging.ValueType;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/** Freshness telemetry of the first read of a value. */
public final class ClientTelemetryHelper {
  /** Names of the sources that stand for "no value from the server". */
  public static final Set<String> defaultValueSourceStrings = new HashSet<>();

  static {
    for (MobileConfigValueSource source : MobileConfigValueSource.values()) {
      if (source.name().startsWith("DEFAULT__")) {
        defaultValueSourceStrings.add(source.name());
      }
    }
  }

  public static void logTelemetry(
      Context context,
      ValueLoggingIdPair pair,
      ValueType valueType,
      String paramName,
      long elapsedNanos,
      long threadNanos,
      @Nullable Boolean sessionless) {
    DeviceConfigClientEvent event =
        new DeviceConfigClientEvent(
            context, DeviceConfigClientSubEvent.GET_NEW_VALUE, DeviceConfigTelemetryLogger.sLoggingRateFreshness);
    // Fields are filled and the event is sent only when its mShouldLog flag is set; otherwise the
    // call does nothing.
    if (event.mShouldLog) {
      event.setTypeAndParam(valueType, paramName);
      // String.valueOf turns a null value into the text "null" instead of throwing.
      event.setValue(String.valueOf(pair.mValue));
      event.setSource(pair.mSource.name());
      event.setSourceName(pair.mMobileConfigValueSource.name());
      event.setLoggingId(pair.mLoggingId);
      event.setSessionless(sessionless);
      // Wall time goes out in whole milliseconds and thread time in microseconds, both truncated:
      // 2,500,000 ns gives 2 ms and 2500 µs.
      event.setElapsedTime(TimeUnit.NANOSECONDS.toMillis(elapsedNanos));
      event.setElapsedTimeMicros(TimeUnit.NANOSECONDS.toMicros(threadNanos));
      event.send();
    }
  }
}
