package com.lorletix.http.useragent;

import android.os.Build;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** Builds "<http.agent> [KEY/value;...]" from the properties, in the order they were put. */
public class UserAgentBuilder {
  @Nullable public String mHttpAgent;
  public final Map<String, String> mProperties = new LinkedHashMap<>();

  /** The device model and OS release. */
  public void addDefaults() {
    mProperties.put("FBDV", Build.MODEL);
    mProperties.put("FBSV", Build.VERSION.RELEASE);
  }

  public String build() {
    StringBuilder sb = new StringBuilder();
    if (mHttpAgent != null && !mHttpAgent.isEmpty()) {
      sb.append(mHttpAgent).append(' ');
    }
    sb.append('[');
    for (Map.Entry<String, ?> entry : mProperties.entrySet()) {
      sb.append(entry.getKey()).append('/').append(entry.getValue()).append(';');
    }
    return sb.append(']').toString();
  }
}
