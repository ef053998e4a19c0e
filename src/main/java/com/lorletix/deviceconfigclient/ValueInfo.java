/*
 * Memory-state entry for one param. It holds an immutable ValueLoggingIdPair that reads hand out,
 * plus sessionless and on-the-fly flags that stay mutable, so a fetch can update them in place.
 */
package com.lorletix.deviceconfigclient;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.lorletix.deviceconfigclient.shared.ValuePropagationMechanism;

import javax.annotation.Nullable;

/** One param's entry in the memory state. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ValueInfo<T> {
  public final ValueLoggingIdPair<T> mPairToReturn;
  public Boolean mSessionless;
  /** Set when this value replaced one that reads had already returned. */
  public boolean mValueFromOnTheFlyUpdate;

  public ValueInfo(
      T value,
      @Nullable String loggingId,
      boolean sessionless,
      Source source,
      long serverEvalTimestamp,
      MobileConfigValueSource mobileConfigValueSource,
      ValuePropagationMechanism valuePropagationMechanism) {
    mPairToReturn =
        new ValueLoggingIdPair<>(
            value, loggingId, source, serverEvalTimestamp, mobileConfigValueSource, valuePropagationMechanism);
    // Boxed from the primitive argument, so the flag is never null right after construction.
    mSessionless = sessionless;
  }
}
