/*
 * Stores the account's credentials and user id, with their last update time and two separate clear
 * operations.
 */
package com.lorletix.auth.storage;

import com.lorletix.auth.credentials.Credentials;
import javax.annotation.Nullable;

public interface AuthDatastore {
  long getCredentialsUpdateTimeMillis();

  @Nullable
  Credentials getCredentials();

  void storeCredentials(Credentials credentials);

  @Nullable
  String getUserId();

  void clearCredentials();

  void clear();
}
