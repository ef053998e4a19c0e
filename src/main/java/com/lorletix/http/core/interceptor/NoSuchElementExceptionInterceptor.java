/*
 * Lets requests pass through unchanged, but rethrows any NoSuchElementException from the rest of
 * the chain as a new one. Its message is built by CommonUtils.appendMessage from the original
 * exception and a buffer holding the request URL, cut down to a fixed length.
 */
package com.lorletix.http.core.interceptor;

import app.core.CommonUtils;
import app.core.ObjectFactory;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;
import java.util.NoSuchElementException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rethrows a NoSuchElementException with diagnostics about the url that was involved.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class NoSuchElementExceptionInterceptor implements Interceptor {
  public NoSuchElementExceptionInterceptor() {}

  @Override
  public final Response intercept(Chain chain) throws IOException {
    final Request request = chain.request();
    try {
      return chain.proceed(request);
    } catch (NoSuchElementException nsee) {
      StringBuilder sb = ObjectFactory.newStringBuilder();
      boolean hasUrl = false;
      final HttpUrl requestUrl = request.url();
      // "[no_url]" is kept only when the request has no URL, and in that case no skip marker is
      // added.
      String urlWithSkipping = "[no_url]";
      if (requestUrl != null) {
        urlWithSkipping = requestUrl.toString();
        hasUrl = true;
      }
      int maxLengthToDump = 100;
      // The URL is cut to its first 100 characters; a 250-character URL keeps characters 0 to 99,
      // while a 40-character URL is kept whole.
      sb.append(urlWithSkipping.length() > maxLengthToDump
          ? urlWithSkipping.substring(0, maxLengthToDump)
          : urlWithSkipping);
      if (hasUrl) {
        // The marker is added whenever a URL was present, even if it was short enough not to be
        // cut.
        sb.append("[.skipped.]:\t");
      }
      throw new NoSuchElementException(CommonUtils.appendMessage(nsee, sb));
    }
  }

  public NoSuchElementExceptionInterceptor(int unused) {}
}
