/*
 * Supplies the signed-in account's credentials; the result may be null.
 */
package com.lorletix.auth.credentials;

import javax.annotation.Nullable;

public interface CredentialsManager {
  @Nullable
  Credentials getCredentials();
}
