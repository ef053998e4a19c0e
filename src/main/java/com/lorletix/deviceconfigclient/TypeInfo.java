package com.lorletix.deviceconfigclient;

import app.core.ConfigReadOptions;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.deviceconfigclient.shared.logging.ValueType;

import java.util.function.BiFunction;
import java.util.function.Function;

/** What the read paths need to know about one value type. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class TypeInfo<T> {
  /** Params map type code: 1 boolean, 2 long, 3 string, 4 double. */
  public final int mMobileConfigParamType;
  /** Returned for a param that is missing or of another type. */
  public final T mTypeDefault;
  public final ValueType mProcessValueType;
  public final ValueType mOnTheFlyValueType;
  public final ValueType mDeviceValueType;
  public final ValueType mLatestValueType;
  /** Param name to its schema default. */
  public final Function<String, T> mDefaultSupplier;
  /** Reads one param from the service; the result's source lands in the options. */
  public final BiFunction<String, ConfigReadOptions, T> mServiceValueSupplier;

  public TypeInfo(
      int mobileConfigParamType,
      T typeDefault,
      ValueType processValueType,
      ValueType onTheFlyValueType,
      ValueType deviceValueType,
      ValueType latestValueType,
      Function<String, T> defaultSupplier,
      BiFunction<String, ConfigReadOptions, T> serviceValueSupplier) {
    mMobileConfigParamType = mobileConfigParamType;
    mTypeDefault = typeDefault;
    mProcessValueType = processValueType;
    mOnTheFlyValueType = onTheFlyValueType;
    mDeviceValueType = deviceValueType;
    mLatestValueType = latestValueType;
    mDefaultSupplier = defaultSupplier;
    mServiceValueSupplier = serviceValueSupplier;
  }
}
