/*
 * Builds the interceptor chain for API clients and supplies one link of it. configureDefaults sets
 * the base URL, then adds interceptors in a fixed order, with this class placed after
 * GzipInterceptor. intercept adds an Accept-Encoding gzip header only when the request carries
 * none, and leaves a caller's own header untouched.
 */
package app.core;

import android.app.Application;
import android.content.pm.PackageInfo;
import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.common.systemprop.debug.graphapirecord.GraphApiRecordHelper;
import com.lorletix.http.core.interceptor.ApiInterceptor;
import com.lorletix.http.core.interceptor.GzipInterceptor;
import com.lorletix.http.core.interceptor.NoSuchElementExceptionInterceptor;
import com.lorletix.http.core.interceptor.NpeExceptionHandlerInterceptor;
import com.lorletix.http.core.interceptor.debug.DebugGraphApiRecordInterceptor;
import com.lorletix.util.device.DeviceUtils;
import java.io.IOException;
import javax.annotation.Nullable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks for gzip bodies itself, so OkHttp leaves them compressed and the GzipInterceptor outside it
 * inflates them.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DefaultInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // A request that already names an encoding goes on unchanged, so a caller asking for identity
    // or another encoding is respected.
    if (request.header("Accept-Encoding") != null) {
      return chain.proceed(request);
    }
    return chain.proceed(request.newBuilder().header("Accept-Encoding", "gzip").build());
  }

  /** The API client chain that the logged-out client in ApiModule builds by hand. */
  public static void configureDefaults(
      Application application,
      @Nullable PackageInfo packageInfo,
      @Nullable String baseUrl,
      Provider tokenProvider,
      OkHttpClient.Builder builder) {
    UrlConfigurator.applyBaseUrl(baseUrl, builder);
    // The version code falls back to -1 when no PackageInfo is given.
    builder.addInterceptor(new ApiInterceptor(
        DeviceUtils.getPaddedAndroidId(application),
        "[FBPN/" + application.getPackageName() + "]",
        tokenProvider,
        packageInfo != null ? packageInfo.versionCode : -1));
    builder.addInterceptor(new NoSuchElementExceptionInterceptor(0));
    builder.addInterceptor(new GzipInterceptor(0));
    builder.addInterceptor(new DefaultInterceptor());
    builder.addInterceptor(new NpeExceptionHandlerInterceptor(0));
    // The recording interceptor is added last, and only when GraphApiRecordHelper reports
    // recording enabled.
    if (GraphApiRecordHelper.isGraphApiRecordEnabled()) {
      builder.addInterceptor(new DebugGraphApiRecordInterceptor(0));
    }
  }
}
