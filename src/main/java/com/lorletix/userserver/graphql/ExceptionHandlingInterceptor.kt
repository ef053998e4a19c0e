/*
 * Catches any Throwable from the rest of the OkHttp chain, including unchecked exceptions and
 * errors, and rethrows it wrapped in an IOException, so callers only ever see IOException.
 */
package com.lorletix.userserver.graphql

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

public class ExceptionHandlingInterceptor : Interceptor {
  @Throws(IOException::class)
  public override fun intercept(chain: Chain): Response {
    val original: Request = chain.request()
    try {
      return chain.proceed(original)
    } catch (t: Throwable) {
      throw IOException(t)
    }
  }
}
