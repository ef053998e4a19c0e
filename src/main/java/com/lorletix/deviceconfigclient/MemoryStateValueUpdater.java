package com.lorletix.deviceconfigclient;

import android.util.Pair;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.lorletix.deviceconfigclient.shared.ValuePropagationMechanism;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

/** Writes one type's entries of the memory state. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class MemoryStateValueUpdater<T> {
  public enum UpdateFlow {
    DEFAULT,
    FETCH,
    GET_DEVICE
  }

  private final Map<String, ParamsMapEntry> mParamsMapEntries;
  private final Map<String, ValueInfo<T>> mValues;
  /** Debug environments take changed values without asking for a restart. */
  public volatile boolean mIsDebugEnvironment;

  public MemoryStateValueUpdater(Map<String, ParamsMapEntry> paramsMapEntries, Map<String, ValueInfo<T>> values) {
    mParamsMapEntries = paramsMapEntries;
    mValues = values;
  }

  /**
   * Stores the value and hands it to the consumer. Returns (the stored state changed and needs a
   * storage write, a value that reads already returned changed so the app should restart).
   */
  public Pair<Boolean, Boolean> update(
      UpdateFlow flow,
      String paramName,
      Object value,
      @Nullable String loggingId,
      long serverEvalTimestamp,
      MobileConfigValueSource mobileConfigValueSource,
      @Nullable DeviceConfigClient.TriConsumer consumer) {
    ParamsMapEntry entry = mParamsMapEntries.get(paramName);
    boolean sessionless = entry != null && entry.mSessionMode == 1;
    ValueInfo<T> old = mValues.get(paramName);
    ValueInfo<T> info =
        new ValueInfo<>(
            (T) value,
            loggingId,
            sessionless,
            flow == UpdateFlow.DEFAULT ? Source.DEFAULT_VALUE : flow == UpdateFlow.FETCH ? Source.SERVICE_FETCH : Source.SERVICE_GET,
            serverEvalTimestamp,
            mobileConfigValueSource,
            flow == UpdateFlow.DEFAULT ? ValuePropagationMechanism.UNKNOWN : ValuePropagationMechanism.valueOf(flow.name()));
    boolean changed =
        old == null
            || !value.equals(old.mPairToReturn.mValue)
            || !Objects.equals(loggingId, old.mPairToReturn.mLoggingId)
            || old.mPairToReturn.mSource != info.mPairToReturn.mSource;
    boolean returnedChanged = old != null && old.mPairToReturn.mReturned && !value.equals(old.mPairToReturn.mValue);
    info.mValueFromOnTheFlyUpdate = returnedChanged;
    mValues.put(paramName, info);
    if (consumer != null) {
      consumer.accept(paramName, info.mPairToReturn, sessionless);
    }
    return Pair.create(changed, returnedChanged && !mIsDebugEnvironment);
  }
}
