package com.lorletix.deviceconfigservice.verifiedapps;

/** Told when the verified apps' version map changes. */
public interface VersionMapChangeListener {
  void onVersionMapChanged();
}
