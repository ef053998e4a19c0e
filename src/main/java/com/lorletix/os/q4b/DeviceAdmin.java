/*
 * Reports which app, if any, is device owner by querying the DevicePolicyManager taken from the
 * context at construction, and builds a fixed trusted-app configuration. getCurrentDeviceOwnerApp
 * is the lookup that hasDeviceOwner, has3pDeviceOwner and getCurrentOculusDeviceOwnerApp build on,
 * while the other checks test fixed package names or a stored preference.
 */
package com.lorletix.os.q4b;

import core.AdminPackages;
import app.core.CommonUtils;
import app.core.ObjectFactory;
import core.TrustedAppConfig;
import core.TrustedPackages;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.Nullable;

import horizonos.os.preferences.PreferencesManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceAdmin {

  public final Context mContext;
  public final DevicePolicyManager mDevicePolicyManager;

  public static final String MANAGED_DEVICE_PREF_KEY = "managed_device";

  public DeviceAdmin(Context context) {
    this.mContext = context;
    this.mDevicePolicyManager =
        (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
  }

  public static TrustedAppConfig getOculusAdminTrustedApp() {
    // The set merges duplicates, so an ADMIN_PACKAGE already listed in TrustedPackages.PACKAGES
    // gives one entry.
    Set<String> packages = ObjectFactory.newHashSet();

    packages.addAll(TrustedPackages.PACKAGES);
    packages.add(AdminPackages.ADMIN_PACKAGE);

    Map<String, Set<String>> trustedApps = ObjectFactory.newHashMap();
    // Every trusted admin package is trusted for all packages.
    for (String trustedApp : packages) {
      List<String> allPackages = Collections.singletonList("*|all_packages|*");
      Set<String> trustedAppSet = new HashSet<>(allPackages);
      // Each value set and the outer map are both wrapped as unmodifiable before they reach
      // TrustedAppConfig.
      trustedApps.put(trustedApp, Collections.unmodifiableSet(trustedAppSet));
    }
    Map<String, Set<String>> immutableTrustedApps = Collections.unmodifiableMap(trustedApps);

    return new TrustedAppConfig(immutableTrustedApps);
  }

  @Nullable
  public ComponentName getCurrentDeviceOwnerApp() {
    // getActiveAdmins returns null when no admin is active; otherwise the first admin whose
    // package is device owner is returned.
    List<ComponentName> admins = mDevicePolicyManager.getActiveAdmins();
    if (admins != null) {
      for (ComponentName admin : admins) {
        if (mDevicePolicyManager.isDeviceOwnerApp(admin.getPackageName())) {
          return admin;
        }
      }
    }
    return null;
  }

  @Nullable
  public ComponentName getCurrentOculusDeviceOwnerApp() {
    // A third-party owner yields null here even though getCurrentDeviceOwnerApp would find it.
    if (!hasOculusDeviceOwner()) {
      return null;
    }
    return getCurrentDeviceOwnerApp();
  }

  public boolean has3pDeviceOwner() {
    // The test-support package is not among those checked in hasOculusDeviceOwner, so a test owner
    // counts as third-party here.
    return CommonUtils.isNotNull(getCurrentDeviceOwnerApp()) && !hasOculusDeviceOwner();
  }

  public boolean hasDeviceOwner() {
    return CommonUtils.isNotNull(getCurrentDeviceOwnerApp());
  }

  public boolean hasOculusDeviceOwner() {
    return mDevicePolicyManager.isDeviceOwnerApp("com.lorletix.q4bservice")
        || mDevicePolicyManager.isDeviceOwnerApp("com.lorletix.q4b.mdm");
  }

  public boolean hasTestDeviceOwner() {
    return mDevicePolicyManager.isDeviceOwnerApp("com.lorletix.q4bservice.e2etestsupport");
  }
  public boolean isManagedDevice() {
    PreferencesManager preferences = mContext.getSystemService(PreferencesManager.class);
    // No PreferencesManager means unmanaged; otherwise a stored value of 3 or more means managed.
    return preferences != null
        && preferences.getInt(MANAGED_DEVICE_PREF_KEY)
            >= 3;
  }
}
