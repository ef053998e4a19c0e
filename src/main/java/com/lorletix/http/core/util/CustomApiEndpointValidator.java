package com.lorletix.http.core.util;

import com.lorletix.http.core.JestE2EProxyRedirector;
import com.lorletix.http.core.endpoint.EndpointModule;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;

/** A custom (overridden) API endpoint on this machine is served with a self-made certificate. */
public final class CustomApiEndpointValidator {
  public static final String DISABLE_CERT_CHECK_URI_PATTERN =
      "https://(localhost|127\\.0\\.0\\.1)(:\\d+)?(/.*)?";

  private CustomApiEndpointValidator() {}

  /** Disables the certificate check when the endpoint override is a loopback HTTPS URI. */
  public static void validate(OkHttpClient.Builder builder) {
    String endpoint = EndpointModule.getEndpointOverride();
    if (endpoint != null && endpoint.matches(DISABLE_CERT_CHECK_URI_PATTERN)) {
      disableCertCheck(builder);
    }
  }

  public static void disableCertCheck(OkHttpClient.Builder builder) {
    builder.sslSocketFactory(
        JestE2EProxyRedirector.sSSLSocketFactory, (X509TrustManager) JestE2EProxyRedirector.sTrustAllCerts[0]);
    builder.hostnameVerifier((hostname, session) -> true);
  }
}
