package com.lorletix.deviceconfigclient;

import com.facebook.infer.annotation.Nullsafe;

/** One param of the params map: its config, type code (1 boolean, 2 long, 3 string, 4 double), session mode and schema default. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ParamsMapEntry {
  public final String mConfigName;
  public final int mType;
  /** 1 marks a sessionless param. */
  public final int mSessionMode;
  public final String mDefault;

  public ParamsMapEntry(String configName, int type, int sessionMode, String defaultValue) {
    mConfigName = configName;
    mType = type;
    mSessionMode = sessionMode;
    mDefault = defaultValue;
  }
}
