// Stand-in for the device's OS auth service: an error it reports, with its code.
package com.lorletix.authapi;

public class AuthError extends Exception {
  public final int mCode;

  public AuthError(int code, String message) {
    super(message);
    mCode = code;
  }
}
