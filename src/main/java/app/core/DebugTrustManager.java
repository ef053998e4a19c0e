/*
 * Wraps another trust manager for debug builds: client checks and accepted issuers pass straight
 * through, while a server chain the wrapped manager rejects is logged under TAG and the same
 * exception is rethrown.
 */
package app.core;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/** Debug builds: checks through the wrapped manager and logs each chain it turns down. */
public class DebugTrustManager extends BaseTrustManager {
  public static final String TAG = "DebugTrustManager";
  private final BaseTrustManager mDelegate;

  public DebugTrustManager(BaseTrustManager delegate) {
    mDelegate = delegate;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    mDelegate.checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    try {
      mDelegate.checkServerTrusted(chain, authType);
    } catch (CertificateException e) {
      Logger2.e(TAG, "untrusted server chain", e);
      // Rethrowing keeps the handshake failing as it would without this wrapper; only the log line
      // is added.
      throw e;
    }
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return mDelegate.getAcceptedIssuers();
  }
}
