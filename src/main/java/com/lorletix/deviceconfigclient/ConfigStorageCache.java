/*
 * Reads and writes the config storage cache as a JSON file under files/deviceconfig, using
 * AtomicFile so a write either replaces the whole file or leaves the old one. readFile turns a
 * file into a StorageInternalRepresentation holding a version and a list of params, and writeFile
 * does the reverse with the same keys. read loads cache_v1.json and returns an empty
 * representation when that file is missing or unreadable.
 */
package com.lorletix.deviceconfigclient;

import android.content.Context;
import android.util.AtomicFile;

import app.core.Logger2;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;
import com.lorletix.deviceconfigclient.shared.ValuePropagationMechanism;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The first storage cache: a JSON file under files/deviceconfig; read only as a fallback. */
public class ConfigStorageCache {
  public static StorageInternalRepresentation read(Context context) {
    StorageInternalRepresentation representation = readFile(context, "cache_v1.json");
    return representation != null ? representation : new StorageInternalRepresentation();
  }

  static AtomicFile file(Context context, String name) {
    return new AtomicFile(new File(new File(context.getFilesDir(), "deviceconfig"), name));
  }

  /** Null when the file is missing or unreadable. */
  @Nullable
  static StorageInternalRepresentation readFile(Context context, String name) {
    try {
      JSONObject json = new JSONObject(new String(file(context, name).readFully(), StandardCharsets.UTF_8));
      StorageInternalRepresentation representation = new StorageInternalRepresentation();
      // optString with a null fallback leaves the version null when the key is absent.
      representation.mParamsMapVersion = json.optString("version", null);
      // The params array is required: if it is missing, a JSONException is caught below and the
      // whole file counts as unreadable.
      JSONArray params = json.getJSONArray("params");
      for (int i = 0; i < params.length(); i++) {
        JSONObject param = params.getJSONObject(i);
        // source and mechanism must name enum constants exactly, since an unknown name throws
        // IllegalArgumentException and discards the whole file; a missing server_timestamp becomes
        // -1.
        representation.mParams.add(
            new StorageParam(
                param.getString("name"),
                param.getString("value"),
                param.optString("logging_id", null),
                param.optLong("server_timestamp", -1L),
                MobileConfigValueSource.valueOf(param.getString("source")),
                ValuePropagationMechanism.valueOf(param.getString("mechanism"))));
      }
      return representation;
    } catch (FileNotFoundException e) {
      return null;
    } catch (IOException | JSONException | IllegalArgumentException e) {
      Logger2.logWarnFormattedWithCause(ConfigStorageAdapter.TAG, "Unreadable storage cache " + name, e);
      return null;
    }
  }

  static void writeFile(Context context, String name, StorageInternalRepresentation representation)
      throws IOException, JSONException {
    JSONArray params = new JSONArray();
    for (StorageParam param : representation.mParams) {
      // A null logging_id or version makes put remove the key, which readFile then reads back as
      // null through optString.
      params.put(
          new JSONObject()
              .put("name", param.mName)
              .put("value", param.mValue)
              .put("logging_id", param.mLoggingId)
              .put("server_timestamp", param.mServerEvalTimestamp)
              .put("source", String.valueOf(param.mMobileConfigValueSource))
              .put("mechanism", String.valueOf(param.mValuePropagationMechanism)));
    }
    byte[] bytes =
        new JSONObject().put("version", representation.mParamsMapVersion).put("params", params).toString()
            .getBytes(StandardCharsets.UTF_8);
    AtomicFile file = file(context, name);
    // Makes sure the deviceconfig directory exists; mkdirs does nothing when it already does.
    file.getBaseFile().getParentFile().mkdirs();
    FileOutputStream out = file.startWrite();
    try {
      out.write(bytes);
      file.finishWrite(out);
    } catch (IOException e) {
      // failWrite drops the partial new file so the previous contents stay, and the error is
      // rethrown to the caller.
      file.failWrite(out);
      throw e;
    }
  }
}
