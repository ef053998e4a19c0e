// Stand-in for the device's OS auth service: the credentials it hands back.
package com.lorletix.authapi;

public class AuthCredentials {
  public final String mAccessToken;

  public AuthCredentials(String accessToken) {
    mAccessToken = accessToken;
  }
}
