/*
 * Holds the context, memory state, update consumers and params map that a fetch works with, plus a
 * debug flag. applyFetchedValue is static and takes the fetcher explicitly. It touches only the
 * memory-state entry it is handed: it copies the service's sessionless flag onto that entry and,
 * in a debug environment, logs when the fetched value differs from the stored one.
 */
package com.lorletix.deviceconfigclient;

import android.content.Context;

import app.core.Logger2;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.mobileconfig.factory.MobileConfigValueSource;

import core.MobileConfigParamValue;

import javax.annotation.Nullable;

/** What a fetch needs: the memory state to apply values to, and the consumers told of them. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ParamFetcher {
  public final Context mContext;
  public final ConfigMemoryState mMemoryState;
  public final DeviceConfigClient.UpdatedValueConsumers mUpdatedValueConsumers;
  public final ParamsMap mParamsMap;
  public volatile boolean mIsDebugEnvironment;

  public ParamFetcher(
      Context context,
      ConfigMemoryState memoryState,
      DeviceConfigClient.UpdatedValueConsumers updatedValueConsumers,
      ParamsMap paramsMap) {
    mContext = context;
    mMemoryState = memoryState;
    mUpdatedValueConsumers = updatedValueConsumers;
    mParamsMap = paramsMap;
  }

  /** Takes the service's sessionless flag onto the current entry and logs a changed value. */
  public static void applyFetchedValue(
      ParamFetcher fetcher,
      String paramName,
      MobileConfigParamValue paramValue,
      Object value,
      @Nullable String loggingId,
      boolean sessionless,
      MobileConfigValueSource source,
      long serverTimestamp,
      @Nullable ValueInfo current) {
    // A param with no memory-state entry is skipped entirely, and no entry is created for it here.
    if (current == null) {
      return;
    }
    current.mSessionless = sessionless;
    // The value is compared with equals, so it must be non-null, and only a value that differs by
    // equals is logged.
    if (fetcher.mIsDebugEnvironment && !value.equals(current.mPairToReturn.mValue)) {
      Logger2.d(
          "ParamFetcher", "%s: %s -> %s (%s, %s)", paramName, current.mPairToReturn.mValue, value, source, loggingId);
    }
  }
}
