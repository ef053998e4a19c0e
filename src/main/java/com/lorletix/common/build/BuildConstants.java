package com.lorletix.common.build;

/** Build-time switches. The code gives no value for DEBUG: this tree builds the release variant. */
public final class BuildConstants {
  public static final boolean DEBUG = false;

  private BuildConstants() {}
}
