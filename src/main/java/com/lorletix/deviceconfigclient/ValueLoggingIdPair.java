/*
 * Bundles a value with its logging id, source, server evaluation timestamp, mobile config source
 * and propagation mechanism. Every field is final except mReturned, which starts false.
 */
package com.lorletix.deviceconfigclient;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.lorletix.deviceconfigclient.shared.ValuePropagationMechanism;

import javax.annotation.Nullable;

/** A value as reads return it, with its logging id and origin; mReturned marks it handed out. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ValueLoggingIdPair<T> {
  public final T mValue;
  @Nullable public final String mLoggingId;
  public final Source mSource;
  public final long mServerEvalTimestamp;
  public final MobileConfigValueSource mMobileConfigValueSource;
  public final ValuePropagationMechanism mValuePropagationMechanism;
  /**
   * Volatile so that a flag set on one thread is seen on another. MemoryStateValueUpdater treats a
   * returned value that then changes as needing a restart.
   */
  public volatile boolean mReturned;

  public ValueLoggingIdPair(
      T value,
      @Nullable String loggingId,
      Source source,
      long serverEvalTimestamp,
      MobileConfigValueSource mobileConfigValueSource,
      ValuePropagationMechanism valuePropagationMechanism) {
    mValue = value;
    mLoggingId = loggingId;
    mSource = source;
    mServerEvalTimestamp = serverEvalTimestamp;
    mMobileConfigValueSource = mobileConfigValueSource;
    mValuePropagationMechanism = valuePropagationMechanism;
  }
}
