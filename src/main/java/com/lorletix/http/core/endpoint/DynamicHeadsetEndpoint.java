package com.lorletix.http.core.endpoint;

import javax.annotation.Nullable;

/** The headset's web server; StaticBindingFactory case 51 swaps in the endpoint override. */
public class DynamicHeadsetEndpoint {
  @Nullable public String url;

  public DynamicHeadsetEndpoint(int unused) {
    url = EndpointModule.getHeadsetEndpoint();
  }
}
