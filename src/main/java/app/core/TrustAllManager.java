package app.core;

import java.security.cert.X509Certificate;

/** Debug builds with the on-demand diagnostics token only: accepts every chain. */
public class TrustAllManager extends BaseTrustManager {
  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) {}

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) {}

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return new X509Certificate[0];
  }
}
