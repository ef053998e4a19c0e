package com.lorletix.http.core;

import app.core.Logger2;
import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/** Logs a failed Retrofit call and hands its error to the caller unchanged. */
public class LoggingErrorHandler implements ErrorHandler {
  public static final String TAG = "LoggingErrorHandler";

  @Override
  public Throwable handleError(RetrofitError cause) {
    Logger2.e(TAG, "API call failed: " + cause.getUrl(), cause);
    return cause;
  }
}
