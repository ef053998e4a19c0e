/*
 * Rewrites each outgoing request of an OkHttp client so its scheme, host and port come from one
 * base URL while path and query stay; applyBaseUrl installs an interceptor that runs rebase on
 * every request.
 */
package app.core;

import com.facebook.infer.annotation.Nullsafe;
import javax.annotation.Nullable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Points a client's requests at one base URL (scheme, host and port); paths stay. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class UrlConfigurator {
  private UrlConfigurator() {}

  public static void applyBaseUrl(@Nullable String baseUrl, OkHttpClient.Builder builder) {
    // A null or unparseable base URL adds no interceptor, so requests keep their own host.
    final HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
    if (base != null) {
      builder.addInterceptor(chain -> chain.proceed(rebase(chain.request(), base)));
    }
  }

  public static Request rebase(Request request, HttpUrl base) {
    HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    return request.newBuilder().url(url).build();
  }
}
