package com.lorletix.deviceconfigservice.verifiedapps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core.AppUpdatesReceiverBase;

import com.lorletix.deviceconfigservice.verifiedapps.DeviceConfigVersionInfoManager.PackageOperation;

/** Hands package installs, updates and removals to the version info manager. */
class DeviceConfigServiceAppUpdatesReceiver extends AppUpdatesReceiverBase {
  @Override
  public void onReceive(Context context, Intent intent) {
    Uri data = intent.getData();
    boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
    if (data == null || (replacing && Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()))) {
      // The removal half of an update is followed by its ADDED broadcast.
      return;
    }
    PackageOperation operation = !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
        ? PackageOperation.UNINSTALL
        : replacing ? PackageOperation.UPDATE : PackageOperation.INSTALL;
    DeviceConfigVersionInfoManager.getInstance()
        .handlePackageOperation(context, operation, data.getSchemeSpecificPart());
  }
}
