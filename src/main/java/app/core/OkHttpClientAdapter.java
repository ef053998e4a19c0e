/*
 * Converts each Retrofit request into an okhttp3 request, runs it synchronously on the wrapped
 * client, and copies status, headers and the full body back into a Retrofit response.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/** Runs Retrofit 1 calls on an okhttp3 client (Retrofit's own OkClient is for OkHttp 2). */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class OkHttpClientAdapter implements Client {
  private final OkHttpClient mClient;

  public OkHttpClientAdapter(OkHttpClient client) {
    mClient = client;
  }

  @Override
  public Response execute(Request request) throws IOException {
    // Headers are added rather than set, so repeated names from Retrofit are all sent.
    okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
    for (Header header : request.getHeaders()) {
      builder.addHeader(header.getName(), header.getValue());
    }
    TypedOutput body = request.getBody();
    RequestBody requestBody = null;
    if (body != null) {
      // The Retrofit body is written into memory so that OkHttp gets it as bytes with a parsed
      // media type; a request without a body passes null.
      Buffer buffer = new Buffer();
      body.writeTo(buffer.outputStream());
      requestBody = RequestBody.create(buffer.readByteString(), MediaType.parse(body.mimeType()));
    }
    builder.method(request.getMethod(), requestBody);
    // The try block closes the response, so the body is read completely into a byte array before
    // returning, and a large body is held in memory at once.
    try (okhttp3.Response response = mClient.newCall(builder.build()).execute()) {
      Headers headers = response.headers();
      List<Header> headerList = new ArrayList<>();
      for (int i = 0; i < headers.size(); i++) {
        headerList.add(new Header(headers.name(i), headers.value(i)));
      }
      // A missing content type becomes a null MIME type in the Retrofit body.
      MediaType contentType = response.body().contentType();
      TypedByteArray responseBody = new TypedByteArray(
          contentType == null ? null : contentType.toString(), response.body().bytes());
      // Reports the URL of the request OkHttp finally made, which can differ from the sent one
      // after redirects.
      return new Response(
          response.request().url().toString(), response.code(), response.message(), headerList, responseBody);
    }
  }
}
