package com.lorletix.http.core;

import app.core.Logger2;
import retrofit.RestAdapter;

/** Retrofit's request log, written to the app log. */
public class HttpCoreLogger implements RestAdapter.Log {
  public static final String TAG = "HttpCore";

  @Override
  public void log(String message) {
    Logger2.i(TAG, message);
  }
}
