package com.lorletix.userserver.http;

import com.lorletix.auth.credentials.Credentials;
import com.lorletix.auth.credentials.CredentialsManager;

import javax.annotation.Nullable;

/**
 * This credentials manager never has credentials, because getCredentials always returns null.
 */
public class UserServerHttpModule$2 implements CredentialsManager {

  @Override
  public final @Nullable Credentials getCredentials() {
    return null;
  }
}
