package com.lorletix.userserver.graphql

import core.Chain
import core.Interceptor
import core.Request
import core.Response

import java.io.IOException

public class ExceptionHandlingInterceptor : Interceptor {
  @Throws(IOException::class)
  public override fun intercept(chain: Chain): Response {
    val original: Request
    original = chain.request
    try {
      return chain.proceed(original)
    } catch (t: Throwable) {
      throw IOException(t)
    }
  }
}
