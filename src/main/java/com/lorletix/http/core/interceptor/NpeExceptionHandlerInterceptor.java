package com.lorletix.http.core.interceptor;

import app.core.ObjectFactory;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * This catches an NPE and replaces it with an IOException so as to prevent the crash.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class NpeExceptionHandlerInterceptor implements Interceptor {
  public NpeExceptionHandlerInterceptor() {}

  @Override
  public final Response intercept(final Chain chain) throws IOException {
    try {
      return chain.proceed(chain.request());
    } catch (final NullPointerException e) {
      // Callers that handle IOException now catch this. Only the message is carried over, which
      // may be null, and the original exception is not passed on.
      throw ObjectFactory.newIOException(e.getMessage());
    }
  }

  public NpeExceptionHandlerInterceptor(int unused) {}
}
