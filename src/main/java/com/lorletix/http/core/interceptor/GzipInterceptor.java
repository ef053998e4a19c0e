/*
 * Decompresses gzip-encoded response bodies after the rest of the chain has produced a response.
 * The original body source is wrapped in a streaming gzip reader, and the response is rebuilt with
 * that body and without the encoding and length headers. Responses with no body or any other
 * encoding pass through untouched.
 */
package com.lorletix.http.core.interceptor;

import app.core.SourceResponseBody;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * This interceptor decompresses gzipped bodies and removes the Content-Encoding header.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class GzipInterceptor implements Interceptor {
  public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";

  public GzipInterceptor() {}

  @Override
  public final Response intercept(final Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());

    ResponseBody body = response.body();
    if (body != null) {
      final Headers headers = response.headers();
      final String contentEncoding = headers.get(HEADER_CONTENT_ENCODING);
      // The comparison ignores case, so "GZIP" and "gzip" are handled alike; a missing header
      // fails the check.
      if ("gzip".equalsIgnoreCase(contentEncoding)) {
        final BufferedSource originSource = body.source();
        // Decompression is lazy: bytes are inflated only as the caller reads the new body.
        final GzipSource gzippedResponseBody = new GzipSource(originSource);
        final String originContentType = headers.get("Content-Type");
        MediaType contentType = null;
        // If the Content-Type is absent, unparseable as null, or makes parsing throw, the new body
        // simply has no media type and the response is still returned.
        try {
          contentType = originContentType != null ? MediaType.parse(originContentType) : null;
        } catch (IllegalArgumentException e) {
          // leave contentType set to null
        }
        // A length of -1 marks the size as unknown, because the decompressed length is known only
        // after the whole stream has been read.
        final ResponseBody responseBody = new SourceResponseBody(
            contentType, Okio.buffer(gzippedResponseBody), -1L);
        final Response.Builder responseBuilder = new Response.Builder(response);
        responseBuilder.body(responseBody);
        // Dropping Content-Encoding stops later stages from trying to decompress the body a second
        // time, and the compressed Content-Length no longer fits the body.
        responseBuilder.removeHeader(HEADER_CONTENT_ENCODING);
        responseBuilder.removeHeader("Content-Length");
        response = responseBuilder.build();
      }
    }
    return response;
  }

  public GzipInterceptor(int unused) {}
}
