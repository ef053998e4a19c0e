package com.lorletix.userserver.http;

import com.lorletix.auth.credentials.Credentials;
import com.lorletix.auth.storage.AuthDatastore;

import javax.annotation.Nullable;

/**
 * This datastore holds nothing. Stores and clears do nothing, reads return null, and the update
 * time is always 0.
 */
public class UserServerHttpModule$3 implements AuthDatastore {

  @Override
  public final long getCredentialsUpdateTimeMillis() {
    return 0;
  }

  @Override
  public final @Nullable Credentials getCredentials() {
    return null;
  }

  @Override
  public final void storeCredentials(Credentials credentials) {}

  @Override
  public final @Nullable String getUserId() {
    return null;
  }

  @Override
  public final void clearCredentials() {}

  @Override
  public final void clear() {}
}
