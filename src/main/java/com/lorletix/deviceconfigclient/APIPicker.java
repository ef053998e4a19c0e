package com.lorletix.deviceconfigclient;

import android.content.Context;
import android.content.pm.PackageManager;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.Callable;

import javax.annotation.Nullable;

/** Picks the service calls to use from the installed service's version (null when unknown). */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class APIPicker {
  public static final Version VERSION_LOG_MULTIPLE_EXPOSURES = Version.parse("1.1");
  public static final Version VERSION_USE_AIDL_CHANGE_CALLBACK = Version.parse("1.2");
  public static final Version VERSION_INLINE_CONFIG_REGISTRATION = Version.parse("1.3");

  @Nullable public final Version mServicePackageVersion;
  private final Callable<Boolean> mNoParamsMapSubscribe;

  public APIPicker(Context context, String servicePackage, Callable<Boolean> noParamsMapSubscribe) {
    mNoParamsMapSubscribe = noParamsMapSubscribe;
    Version version = null;
    try {
      String versionName = context.getPackageManager().getPackageInfo(servicePackage, 0).versionName;
      version = versionName == null ? null : Version.parse(versionName);
    } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
      // Not installed, or a version name that is not dotted numbers: unknown.
    }
    mServicePackageVersion = version;
  }

  /** Whether the service is subscribed to without the params map, as the client's params say. */
  public boolean shouldSubscribeWithoutParamsMap() {
    try {
      return mNoParamsMapSubscribe.call();
    } catch (Exception e) {
      return false;
    }
  }

  /** A dotted version such as "1.2.3"; missing parts count as 0. */
  public static final class Version {
    public final int[] mParts;

    private Version(int[] parts) {
      mParts = parts;
    }

    public static Version parse(String text) {
      String[] parts = text.split("\\.");
      int[] numbers = new int[parts.length];
      for (int i = 0; i < parts.length; i++) {
        numbers[i] = Integer.parseInt(parts[i].trim());
      }
      return new Version(numbers);
    }

    public static int compare(Version a, Version b) {
      for (int i = 0; i < Math.max(a.mParts.length, b.mParts.length); i++) {
        int diff =
            Integer.compare(i < a.mParts.length ? a.mParts[i] : 0, i < b.mParts.length ? b.mParts[i] : 0);
        if (diff != 0) {
          return diff;
        }
      }
      return 0;
    }
  }
}
