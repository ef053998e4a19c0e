package com.lorletix.http.core.interceptor.debug;

import app.core.UrlConfigurator;
import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.http.core.interceptor.utils.HostUtils;
import java.io.IOException;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug E2E runs: sends requests for the company's hosts to the sandbox endpoint. The x2p proxy
 * URL is only logged by the caller.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class JestE2EProxyRedirectionInterceptor implements Interceptor {
  private final HttpUrl mSandbox;

  public JestE2EProxyRedirectionInterceptor(String sandboxUrl, String x2pProxyUrl) {
    mSandbox = HttpUrl.get(sandboxUrl);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    if (HostUtils.isInternalHost(request.url().host())) {
      request = UrlConfigurator.rebase(request, mSandbox);
    }
    return chain.proceed(request);
  }
}
