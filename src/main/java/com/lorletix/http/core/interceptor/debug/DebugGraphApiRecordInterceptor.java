/*
 * Interceptor that passes every request through unchanged and logs its method, URL and response
 * status code.
 */
package com.lorletix.http.core.interceptor.debug;

import app.core.Logger2;
import com.facebook.infer.annotation.Nullsafe;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Debug builds with graph API recording on: logs each call and its status. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DebugGraphApiRecordInterceptor implements Interceptor {
  public static final String TAG = "DebugGraphApiRecord";

  public DebugGraphApiRecordInterceptor(int unused) {}

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    // Logged only after proceed returns, so a call that ends in an IOException is never logged
    // here.
    Logger2.i(TAG, "%s %s -> %d", request.method(), request.url(), response.code());
    return response;
  }
}
