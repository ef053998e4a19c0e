/*
 * Keeps the cache_v2.json storage cache through the file helpers of ConfigStorageCache. read hides
 * the base read and, unlike it, returns null when the file is missing or unreadable. write
 * flattens the four typed maps of a ConfigMemoryState into one param list and replaces the file.
 */
package com.lorletix.deviceconfigclient;

import android.content.Context;

import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;

import java.io.IOException;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;

/** The current storage cache; the memory state is saved here and loaded from here first. */
public final class ConfigStorageCacheV2 extends ConfigStorageCache {
  private static final String FILE = "cache_v2.json";

  @Nullable
  public static StorageInternalRepresentation read(Context context) {
    return readFile(context, FILE);
  }

  /** Defaults are saved as the schema-default marker, so a changed schema default applies. */
  public static void write(Context context, ConfigMemoryState state, String paramsMapVersion)
      throws IOException, JSONException {
    StorageInternalRepresentation representation = new StorageInternalRepresentation();
    representation.mParamsMapVersion = paramsMapVersion;
    for (Map<String, ? extends ValueInfo<?>> values :
        new Map[] {state.mBooleanValues, state.mLongValues, state.mDoubleValues, state.mStringValues}) {
      for (Map.Entry<String, ? extends ValueInfo<?>> entry : values.entrySet()) {
        ValueLoggingIdPair<?> pair = entry.getValue().mPairToReturn;
        // A value whose source is DEFAULT_VALUE is stored as the marker text instead of its
        // current value; every other value is stored through String.valueOf.
        representation.mParams.add(
            new StorageParam(
                entry.getKey(),
                pair.mSource == Source.DEFAULT_VALUE ? "__USE__SCHEMA__DEFAULT__" : String.valueOf(pair.mValue),
                pair.mLoggingId,
                pair.mServerEvalTimestamp,
                pair.mMobileConfigValueSource,
                pair.mValuePropagationMechanism));
      }
    }
    writeFile(context, FILE, representation);
  }
}
