/*
 * Builds one TypeInfo for each of the four value types from a client's params map and app context.
 * Each pairs a params map type code with the type's zero as its fallback, its four logging
 * ValueTypes, a schema-default reader that calls the matching ParamsMap getter, and a service
 * reader taken from the client.
 */
package com.lorletix.deviceconfigclient;

import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.deviceconfigclient.shared.logging.ValueType;

/** The TypeInfo of each value type, wired to the client's params map and service readers. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class MDCTypes {
  public final TypeInfo<Boolean> mBooleanInfo;
  public final TypeInfo<Long> mLongInfo;
  public final TypeInfo<Double> mDoubleInfo;
  public final TypeInfo<String> mStringInfo;

  public MDCTypes(DeviceConfigClient client) {
    ParamsMap map = client.mParamsMap;
    Context context = client.mAppContext;
    mBooleanInfo =
        new TypeInfo<>(1, false, ValueType.BOOLEAN, ValueType.ONTHEFLY_BOOLEAN, ValueType.DEVICE_BOOLEAN,
            ValueType.LATEST_BOOLEAN, name -> map.getBooleanValue(context, name),
            new DeviceConfigClient$$ExternalSyntheticLambda7(client));
    mLongInfo =
        new TypeInfo<>(2, 0L, ValueType.LONG, ValueType.ONTHEFLY_LONG, ValueType.DEVICE_LONG,
            ValueType.LATEST_LONG, name -> map.getLongValue(context, name),
            new DeviceConfigClient$$ExternalSyntheticLambda11(client));
    // Double is code 4 and string is code 3, matching ParamsMapEntry's codes, so the fields are
    // not declared in code order.
    mDoubleInfo =
        new TypeInfo<>(4, 0.0, ValueType.DOUBLE, ValueType.ONTHEFLY_DOUBLE, ValueType.DEVICE_DOUBLE,
            ValueType.LATEST_DOUBLE, name -> map.getDoubleValue(context, name),
            new DeviceConfigClient$$ExternalSyntheticLambda9(client));
    mStringInfo =
        new TypeInfo<>(3, "", ValueType.STRING, ValueType.ONTHEFLY_STRING, ValueType.DEVICE_STRING,
            ValueType.LATEST_STRING, name -> map.getStringValue(context, name),
            new DeviceConfigClient$$ExternalSyntheticLambda2(client));
  }
}
