package app.core;

import com.facebook.infer.annotation.Nullsafe;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;

/** The client setup that OkHttp's builder leaves to the app. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class HttpUtil {
  private HttpUtil() {}

  /** TLS trusts exactly the given managers; the first one also checks the chain OkHttp cleans. */
  public static void configureTrustManagers(OkHttpClient.Builder builder, X509TrustManager[] trustManagers)
      throws KeyManagementException, NoSuchAlgorithmException {
    SSLContext sslContext = SSLContext.getInstance("TLS");
    sslContext.init(null, trustManagers, null);
    builder.sslSocketFactory(sslContext.getSocketFactory(), trustManagers[0]);
  }
}
