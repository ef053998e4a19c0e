/*
 * Builds named auth actions and writes them to the log through Logger2; the user and app ids are
 * accepted but never written.
 */
package com.lorletix.auth.logging;

import app.core.Logger2;
import java.util.Map;
import javax.annotation.Nullable;

/** Reports auth events to the log. */
public class AuthLogger {
  public static final String TAG = "AuthLogger";

  public AuthAction newAction(String name) {
    return new AuthAction(name);
  }

  public void reportAction(
      AuthAction action, @Nullable String userId, @Nullable String appId, String tokenType, Map<String, ?> extras) {
    // This form adds the token type; both forms print extras through the map's own toString.
    Logger2.i(TAG, "%s token=%s extras=%s", action.name, tokenType, extras);
  }

  public void reportAction(AuthAction action, @Nullable String userId, Map<String, ?> extras) {
    Logger2.i(TAG, "%s extras=%s", action.name, extras);
  }
}
