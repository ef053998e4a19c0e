package com.lorletix.http.core.endpoint;

import javax.annotation.Nullable;

/** The headset's web server, or the endpoint override when one is set. */
public class DynamicHeadsetEndpoint {
  @Nullable public String url;

  public DynamicHeadsetEndpoint(int unused) {
    url = EndpointModule.getHeadsetEndpoint();
  }
}
