/*
 * Abstract interceptor base that holds only a public, mutable fallback URL field and a log tag.
 */
package com.lorletix.http.core.interceptor;

import okhttp3.Interceptor;

public abstract class FallbackUrlInterceptor implements Interceptor {
  public String fallbackUrl;
  public static final String TAG = FallbackUrlInterceptor.class.getSimpleName();

}
