package com.lorletix.deviceconfigclient.shared;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/** The storage cache's content: the params map version it was written for and its params. */
public final class StorageInternalRepresentation {
  @Nullable public String mParamsMapVersion;
  public final List<StorageParam> mParams = new ArrayList<>();
}
