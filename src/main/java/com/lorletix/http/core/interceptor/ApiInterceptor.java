/*
 * OkHttp interceptor that rebuilds each outgoing request with identifying headers before passing
 * it down the chain. Every value is fixed at construction except the token, which is asked of the
 * supplier on every request.
 */
package com.lorletix.http.core.interceptor;

import app.core.Provider;
import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.http.headers.RequestHeaders;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stamps API requests with the device id, build number and client tag, and with the supplier's
 * token when the request carries no Authorization of its own.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class ApiInterceptor implements Interceptor {
  private final String mAndroidId;
  private final String mClientTag;
  private final Provider mTokenSupplier;
  private final int mVersionCode;

  public ApiInterceptor(String androidId, String clientTag, Provider tokenSupplier, int versionCode) {
    mAndroidId = androidId;
    mClientTag = clientTag;
    mTokenSupplier = tokenSupplier;
    mVersionCode = versionCode;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // The caller's own user agent is kept and the client tag is appended. For example, "Foo/1.0"
    // becomes "Foo/1.0 <tag>"; when there is none, the tag stands alone.
    String userAgent = request.header(RequestHeaders.USER_AGENT_HEADER_NAME);
    Request.Builder builder = request.newBuilder()
        .header(RequestHeaders.ANDROID_ID_HEADER_NAME, mAndroidId)
        .header(RequestHeaders.BUILD_NUMBER_HEADER_NAME, String.valueOf(mVersionCode))
        .header(RequestHeaders.USER_AGENT_HEADER_NAME, userAgent == null ? mClientTag : userAgent + " " + mClientTag);
    // Read per request, so a new token applies without rebuilding the interceptor. A null token
    // leaves the request without Authorization.
    Object token = mTokenSupplier.get();
    // Checked on the original request, so an Authorization set upstream wins over the supplier's
    // token.
    if (token != null && request.header(AuthorizationInterceptor.HEADER_AUTHORIZATION) == null) {
      builder.header(AuthorizationInterceptor.HEADER_AUTHORIZATION, "Bearer " + token);
    }
    return chain.proceed(builder.build());
  }
}
