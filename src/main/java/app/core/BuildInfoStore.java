/*
 * Reads the app's own manifest meta-data once, at construction, through the package manager, and
 * keeps it for BuildInfo.getMetaData to look keys up in.
 */
package app.core;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import javax.annotation.Nullable;

/** The build metadata the app's manifest carries as meta-data. */
public final class BuildInfoStore {
  /**
   * Null when the manifest declares no meta-data; getMetaData then returns its default for every
   * key.
   */
  @Nullable public final Bundle metaData;

  public BuildInfoStore(Application application) {
    try {
      metaData =
          application
              .getPackageManager()
              .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA)
              .metaData;
    } catch (PackageManager.NameNotFoundException e) {
      throw new RuntimeException(e);
    }
  }
}
