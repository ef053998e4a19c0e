package com.lorletix.http.core.base;

/** A call the server could not be reached for, or answered with an error. */
public class ApiError extends RuntimeException {
  public ApiError(String message, Throwable cause) {
    super(message, cause);
  }
}
