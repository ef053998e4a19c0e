/*
 * Configures an OkHttp client builder for end-to-end test runs. A static initializer builds one
 * trust manager that accepts every certificate, plus an SSL socket factory from it. configureProxy
 * installs both along with a host name verifier that accepts every host, limits the protocol to
 * HTTP/1.1, and applies a proxy read from a property. When the sandbox URL property is non-empty,
 * it also appends a redirection interceptor built from that URL and the x2p proxy URL. Every
 * configured builder shares the same static socket factory.
 */
package com.lorletix.http.core;

import app.core.CommonUtils;
import app.core.Logger2;
import app.core.ObjectFactory;

import android.annotation.SuppressLint;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.http.core.interceptor.debug.JestE2EProxyRedirectionInterceptor;

import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * Debug-only helper that routes HTTP requests through an E2E proxy, trusting every certificate
 * and host name.
 */
@SuppressLint({
        "BadHostnameVerifier",
        "CatchGeneralException",
        "CustomX509TrustManager",
        "TrustAllX509TrustManager"})
@Nullsafe(Nullsafe.Mode.LOCAL)
public class JestE2EProxyRedirector {
    public static final String TAG = "JestE2EProxyRedirector";

    // Holds exactly one trust manager, and configureProxy casts element 0 to X509TrustManager, so
    // that entry must stay an X509TrustManager.
    public static TrustManager[] sTrustAllCerts;
    // Built from sTrustAllCerts, and passed to OkHttp together with that same trust manager.
    public static SSLSocketFactory sSSLSocketFactory;
    static {
        try {
            sTrustAllCerts = new TrustManager[] {
                    new X509TrustManager() {
                        // Both check methods return without throwing, so any client or server
                        // chain is accepted.
                        @Override
                        public void checkClientTrusted(
                                final java.security.cert.X509Certificate[] chain,
                                final String authType) throws CertificateException {}

                        @Override
                        public void checkServerTrusted(
                                final java.security.cert.X509Certificate[] chain,
                                final String authType) throws CertificateException {}

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return new java.security.cert.X509Certificate[] {};
                        }
                    }};
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers means no client certificate is offered.
            sslContext.init(null, sTrustAllCerts, new java.security.SecureRandom());
            sSSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // A setup failure is rethrown as a runtime exception, which fails class
            // initialization, so later uses of the class fail too.
            Logger2.e(TAG, "Failed setup trust all certificates", e);
            throw ObjectFactory.newRuntimeExceptionFromCause(e);
        }
    }

    /**
     * Modify the passed in {@param httpClientBuilder} and configure it to connect to a proxy
     * provided by {@link CommonUtils#getProperty(String)},
     * {@link
     * com.lorletix.http.core.interceptor.debug.JestE2EProxyRedirectionInterceptor} is used to
     * redirect outgoing points to use the sandbox end point address.
     */
    public static void configureProxy(final OkHttpClient.Builder httpClientBuilder) {
        Logger2.i(TAG, "setupJestE2EProxy_INSECURE_FOR_DEBUGGING_ONLY");

        // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
        httpClientBuilder.protocols(java.util.Collections.singletonList(Protocol.HTTP_1_1));
        httpClientBuilder.sslSocketFactory(
                sSSLSocketFactory,
                (X509TrustManager)sTrustAllCerts[0]);
        httpClientBuilder.hostnameVerifier(
                new HostnameVerifier() {
                    @Override
                    public boolean verify(
                            final String hostname,
                            final SSLSession session) {
                        // Every host name passes, so the certificate need not match the host
                        // reached.
                        return true;
                    }
                });

        final String httpProxy = CommonUtils.getProperty("persist.ovr.e2e.http_proxy");
        CommonUtils.applyProxy(httpProxy, httpClientBuilder);

        final String sandboxUrl = CommonUtils.getProperty("persist.ovr.e2e.sandbox_url");
        // With an empty sandbox URL, no redirection interceptor is added.
        if (!sandboxUrl.isEmpty()) {
            final String x2pProxyUrl = CommonUtils.getProperty("persist.ovr.e2e.x2p_proxy_url");
            final JestE2EProxyRedirectionInterceptor jestE2EProxyRedirectionInterceptor =
                    new JestE2EProxyRedirectionInterceptor(
                            sandboxUrl,
                            x2pProxyUrl);
            // Application interceptors run in list order, so this one runs after any added earlier
            // to the builder.
            httpClientBuilder.interceptors().add(jestE2EProxyRedirectionInterceptor);
            Logger2.i(
                    TAG,
                    "Setting base URL to sandbox end point = %s x2pProxyUrl = %s",
                    sandboxUrl,
                    x2pProxyUrl);
        }
    }

    public static class NoOpEventListenerFactory implements EventListener.Factory {
        @Override
        public final EventListener create(Call call) {
            // EventListener's callbacks are empty by default, so each call gets a listener that
            // records nothing.
            return new EventListener() {
            };
        }
    }
}
