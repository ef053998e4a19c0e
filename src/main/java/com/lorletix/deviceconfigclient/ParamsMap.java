package com.lorletix.deviceconfigclient;

import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/** The client's schema: every param it reads, grouped by config, with the schema defaults. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ParamsMap {
  public final Map<String, ParamsMapEntry> mParamsMapEntries;
  public final Map<String, Set<String>> mParamNamesByConfig = new HashMap<>();
  /** "##UNKNOWN_VERSION##" until a versioned binary map is loaded; the text map is sent then. */
  public String mCurrentVersion = "##UNKNOWN_VERSION##";
  public boolean mAddedParamsMapIsEmptyOrValid = true;
  @Nullable public byte[] mBaseParamsMapV2;
  @Nullable public byte[] mAddedParamsMapV2;

  public ParamsMap(Map<String, ParamsMapEntry> entries) {
    mParamsMapEntries = entries;
    for (Map.Entry<String, ParamsMapEntry> entry : entries.entrySet()) {
      mParamNamesByConfig.computeIfAbsent(entry.getValue().mConfigName, k -> new HashSet<>()).add(entry.getKey());
    }
  }

  public Set<String> getParamNames() {
    return mParamsMapEntries.keySet();
  }

  public Set<String> getAllConfigNames() {
    return mParamNamesByConfig.keySet();
  }

  /** Schema default text, "" for a param that is not in the map. */
  private String defaultOf(String paramName) {
    ParamsMapEntry entry = mParamsMapEntries.get(paramName);
    return entry == null ? "" : entry.mDefault;
  }

  public Boolean getBooleanValue(Context context, String paramName) {
    return Boolean.parseBoolean(defaultOf(paramName));
  }

  public Long getLongValue(Context context, String paramName) {
    String value = defaultOf(paramName);
    return value.isEmpty() ? 0L : Long.parseLong(value);
  }

  public Double getDoubleValue(Context context, String paramName) {
    String value = defaultOf(paramName);
    return value.isEmpty() ? 0.0 : Double.parseDouble(value);
  }

  public String getStringValue(Context context, String paramName) {
    return defaultOf(paramName);
  }
}
