package app.core;

import android.app.Application;
import android.os.Bundle;

import javax.annotation.Nullable;

/** Reads build metadata such as the revision and build time. */
public final class BuildInfo {
  /** Marks a build time given as epoch milliseconds, e.g. "1700000000000L". */
  public static final String BUILD_TIME_SUFFIX = "L";

  @Nullable public final String defaultValue = null;
  private final BuildInfoStore store;

  public BuildInfo(Application application, BuildInfoStore store) {
    this.store = store;
  }

  @Nullable
  public static String getMetaData(BuildInfo info, String key, @Nullable String defaultValue) {
    Bundle metaData = info.store.metaData;
    Object value = metaData == null ? null : metaData.get(key);
    return value == null ? defaultValue : value.toString();
  }
}
