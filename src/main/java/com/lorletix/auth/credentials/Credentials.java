package com.lorletix.auth.credentials;

import javax.annotation.Nullable;

/** The signed-in account's credentials; the user token is sent as the Bearer token. */
public class Credentials {
  @Nullable public final String accessToken;

  public Credentials(@Nullable String accessToken) {
    this.accessToken = accessToken;
  }
}
