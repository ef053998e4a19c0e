/*
 * Holds this process's config values in four concurrent maps keyed by parameter name, one per
 * value type. Each map has a supplier that reads from it and an updater built over it together
 * with the shared params-map entries, so the reader and writer of one type always work on the same
 * map.
 */
package com.lorletix.deviceconfigclient;

import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

/** The values this client process reads, one map per type, with a reader and a writer for each. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ConfigMemoryState {
  public enum ClientCacheVersion {
    V1,
    V2
  }

  public final Context mContext;
  /**
   * Records which cache version the state came from; V2 until something reassigns the field.
   */
  public ClientCacheVersion mMemoryStateSourceVersion = ClientCacheVersion.V2;
  @Nullable public String mParamsMapVersion;
  public final Map<String, ValueInfo<Boolean>> mBooleanValues = new ConcurrentHashMap<>();
  public final Map<String, ValueInfo<Long>> mLongValues = new ConcurrentHashMap<>();
  public final Map<String, ValueInfo<Double>> mDoubleValues = new ConcurrentHashMap<>();
  public final Map<String, ValueInfo<String>> mStringValues = new ConcurrentHashMap<>();
  /**
   * Each supplier is a method reference bound to its map, so every lookup sees the map's current
   * contents rather than a snapshot.
   */
  public final MemoryStateValueSupplier mBooleanValueSupplier = mBooleanValues::get;
  public final MemoryStateValueSupplier mLongValueSupplier = mLongValues::get;
  public final MemoryStateValueSupplier mDoubleValueSupplier = mDoubleValues::get;
  public final MemoryStateValueSupplier mStringValueSupplier = mStringValues::get;
  public final MemoryStateValueUpdater<Boolean> mBooleanValueUpdater;
  public final MemoryStateValueUpdater<Long> mLongValueUpdater;
  public final MemoryStateValueUpdater<Double> mDoubleValueUpdater;
  public final MemoryStateValueUpdater<String> mStringValueUpdater;

  public ConfigMemoryState(Context context, Map<String, ParamsMapEntry> paramsMapEntries) {
    mContext = context;
    // All four updaters receive the same paramsMapEntries instance.
    mBooleanValueUpdater = new MemoryStateValueUpdater<>(paramsMapEntries, mBooleanValues);
    mLongValueUpdater = new MemoryStateValueUpdater<>(paramsMapEntries, mLongValues);
    mDoubleValueUpdater = new MemoryStateValueUpdater<>(paramsMapEntries, mDoubleValues);
    mStringValueUpdater = new MemoryStateValueUpdater<>(paramsMapEntries, mStringValues);
  }
}
