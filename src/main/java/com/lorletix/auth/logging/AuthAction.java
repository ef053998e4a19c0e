package com.lorletix.auth.logging;

/** One auth event, named by what happened (e.g. INVALIDATE_TOKEN, AUTO_LOGOUT). */
public class AuthAction {
  public final String name;

  public AuthAction(String name) {
    this.name = name;
  }
}
