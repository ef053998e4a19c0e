/*
 * Delegates every trust check to the platform's default X509 trust manager, built once in the
 * constructor, so chains are accepted or rejected as the system CA store decides.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Trusts what the platform's CA store trusts. */
public class DefaultTrustManager extends BaseTrustManager {
  private final X509TrustManager mPlatform;

  public DefaultTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the platform's default trusted CA certificates.
      factory.init((KeyStore) null);
      mPlatform = (X509TrustManager) factory.getTrustManagers()[0];
    } catch (GeneralSecurityException e) {
      // Algorithm or key-store failures surface as an unchecked IllegalStateException, so callers
      // need no checked handling.
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    mPlatform.checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    mPlatform.checkServerTrusted(chain, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return mPlatform.getAcceptedIssuers();
  }
}
