package com.lorletix.http.socketconfig;

/** Socket settings binding; the clients keep OkHttp's socket defaults. */
public class OculusSocketConfig {
  public OculusSocketConfig(int unused) {}
}
