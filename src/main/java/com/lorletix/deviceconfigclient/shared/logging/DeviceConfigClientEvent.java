/*
 * Collects one telemetry event's fields in a JSONObject and writes them to the log as the
 * sub-event name followed by the JSON text. The sampling decision is made once in the constructor
 * and kept in mShouldLog. Neither the setters nor send check it, so callers must test it first.
 * Every setter goes through put, which logs a warning instead of throwing when JSONObject rejects
 * a field.
 */
package com.lorletix.deviceconfigclient.shared.logging;

import android.content.Context;

import app.core.Logger2;

import com.lorletix.deviceconfigclient.shared.ValuePropagationMechanism;

import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One telemetry event. Whether it is logged is sampled once, at the given rate; callers fill it
 * only when mShouldLog is set, and log() or send() writes it to the log.
 */
public final class DeviceConfigClientEvent {
  public final DeviceConfigClientSubEvent mSubEvent;
  public final boolean mShouldLog;
  public boolean mShouldLogCalled;
  private final JSONObject mFields = new JSONObject();

  public DeviceConfigClientEvent(Context context, DeviceConfigClientSubEvent subEvent, float rate) {
    mSubEvent = subEvent;
    // nextFloat is in [0, 1), so a rate of 1.0 always logs, a rate of 0 never does, and 0.01 logs
    // about one event in a hundred.
    mShouldLog = ThreadLocalRandom.current().nextFloat() < rate;
    // The package and result fields are set on every event, whether it is sampled or not.
    put("package", context.getPackageName());
    put("result", subEvent.mResult);
  }

  private void put(String key, @Nullable Object value) {
    try {
      mFields.put(key, value);
    } catch (JSONException e) {
      // JSONObject.put throws for non-finite doubles, so such a field is dropped with a warning
      // instead of failing the caller.
      Logger2.logWarnFormattedWithCause(DeviceConfigTelemetryLogger.TAG, "Bad event field " + key, e);
    }
  }

  /**
   * Stores the throwable's toString text, or "null" when the throwable is null.
   */
  public void setException(Throwable t) { put("exception", String.valueOf(t)); }
  public void setSubscribeFailedCount(int count) { put("subscribe_failed_count", count); }
  public void setFailureCount(int count) { put("failure_count", count); }
  public void setOtaVersion(@Nullable String version) { put("ota_version", version); }
  public void setExtras(JSONObject extras) { put("extras", extras); }
  public void setDuration(long nanos) { put("duration", nanos); }
  public void setMessage(String message) { put("message", message); }
  public void setParamName(String paramName) { put("param", paramName); }
  public void setTypeAndParam(ValueType type, String paramName) { put("type", type.name()); setParamName(paramName); }
  public void setValue(String value) { put("value", value); }
  public void setSource(String source) { put("source", source); }
  public void setSourceName(@Nullable String sourceName) { put("source_name", sourceName); }
  public void setServerEvalTimestamp(@Nullable Long timestamp) { put("server_eval_timestamp", timestamp); }
  public void setElapsedTime(long elapsed) { put("elapsed_time", elapsed); }
  public void setElapsedTimeMicros(long elapsed) { put("elapsed_time_micros", elapsed); }
  public void setLoggingId(@Nullable String loggingId) { put("logging_id", loggingId); }
  public void setSessionless(@Nullable Boolean sessionless) { put("sessionless", sessionless); }
  public void setPropagationMechanism(ValuePropagationMechanism mechanism) { put("propagation", mechanism.name()); }
  public void setProcessName(@Nullable String processName) { put("process", processName); }

  public void log() {
    Logger2.i(DeviceConfigTelemetryLogger.TAG, mSubEvent.mName + " " + mFields);
  }

  public void send() {
    log();
  }
}
