/*
 * Wraps a CompletableFuture for one async param read, together with what finishing it needs: the
 * get policy, exposure handler, debug cache, value type and param name. completeFrom decides
 * whether a memory-state value may finish the read. If it may, it sends an exposure for any value
 * that is not a schema default, records the value in the debug cache and completes the future, in
 * that order. get then waits on the future with a timeout.
 */
package com.lorletix.deviceconfigclient;

import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.deviceconfigclient.debug.cache.DebugCache;
import com.lorletix.deviceconfigclient.shared.logging.ValueType;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** An async read: completed from the memory state when the policy allows, else by the next fetch. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class MDCFuture<T> {
  public final Context mContext;
  public final ExposureHandler mExposureHandler;
  public final MDCGetPolicy mGetPolicy;
  public final TypeInfo<T> mTypeInfo;
  public final DebugCache mDebugCache;
  public final ValueType mValueType;
  public final String mParamName;
  public final CompletableFuture<T> mFuture;
  public final long mStartNanos;
  public final long mStartThreadNanos;

  public MDCFuture(
      Context context,
      ExposureHandler exposureHandler,
      MDCGetPolicy getPolicy,
      TypeInfo<T> typeInfo,
      DebugCache debugCache,
      ValueType valueType,
      String paramName,
      CompletableFuture<T> future,
      long startNanos,
      long startThreadNanos) {
    mContext = context;
    mExposureHandler = exposureHandler;
    mGetPolicy = getPolicy;
    mTypeInfo = typeInfo;
    mDebugCache = debugCache;
    mValueType = valueType;
    mParamName = paramName;
    mFuture = future;
    mStartNanos = startNanos;
    mStartThreadNanos = startThreadNanos;
  }

  public boolean completeFrom(ValueInfo<T> info) {
    return completeFrom(info.mPairToReturn, info.mSessionless);
  }

  /** Returns false, leaving the future waiting, when the policy rejects the value's source. */
  public boolean completeFrom(ValueLoggingIdPair<T> pair, boolean sessionless) {
    // The SERVICE policy maps to SERVICE_CACHED, under which a schema default is not good enough.
    // Returning false leaves the future open, so a DEFAULT_VALUE pair is refused while a
    // SERVICE_FETCH pair is accepted.
    if (mGetPolicy.mSourceType == DeviceConfigClient.MemoryStateValueSourceType.SERVICE_CACHED
        && pair.mSource == Source.DEFAULT_VALUE) {
      return false;
    }
    // Exposures go out only for values that came from the cache or the service, never for schema
    // defaults.
    if (pair.mSource != Source.DEFAULT_VALUE) {
      mExposureHandler.sendExposure(mParamName, pair.mLoggingId, pair.mValue, mValueType);
    }
    mDebugCache.recordValue(mParamName, pair.mSource.name(), pair.mValue);
    // A CompletableFuture completes only once. A later completeFrom call still sends the exposure
    // and records the value, but it cannot change the result.
    mFuture.complete(pair.mValue);
    return true;
  }

  public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    return mFuture.get(timeout, unit);
  }
}
