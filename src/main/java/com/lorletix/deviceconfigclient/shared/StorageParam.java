/*
 * One param as held in the storage cache: its name, its value as text, and its server evaluation
 * timestamp. The logging id, value source and propagation mechanism may be null.
 */
package com.lorletix.deviceconfigclient.shared;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;

import javax.annotation.Nullable;

/** One cached param, its value as text. */
public final class StorageParam {
  public final String mName;
  public final String mValue;
  @Nullable public final String mLoggingId;
  public final long mServerEvalTimestamp;
  @Nullable public final MobileConfigValueSource mMobileConfigValueSource;
  @Nullable public final ValuePropagationMechanism mValuePropagationMechanism;

  public StorageParam(
      String name,
      String value,
      @Nullable String loggingId,
      long serverEvalTimestamp,
      @Nullable MobileConfigValueSource mobileConfigValueSource,
      @Nullable ValuePropagationMechanism valuePropagationMechanism) {
    mName = name;
    mValue = value;
    mLoggingId = loggingId;
    mServerEvalTimestamp = serverEvalTimestamp;
    mMobileConfigValueSource = mobileConfigValueSource;
    mValuePropagationMechanism = valuePropagationMechanism;
  }
}
