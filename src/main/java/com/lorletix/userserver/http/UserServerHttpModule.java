/*
 * Builds the OkHttpClient used for user-server requests, plus stub credential classes.
 * createApiClient copies a base client from FeatureFlags and adds header, gzip and API
 * interceptors. Depending on the URI and on debug system properties, it may also change
 * certificate handling or add a recording interceptor. The two marker methods and the two Empty
 * classes hold no state and do no work. The nested classes return null or zero for every read and
 * discard every write.
 */
package com.lorletix.userserver.http;

import app.core.AppContext;
import app.core.Checks;
import app.core.CommonUtils;
import app.core.DebugTrustManager;
import app.core.DefaultTrustManager;
import app.core.FeatureFlags;
import app.core.HeaderInterceptor;
import app.core.HttpUtil;
import app.core.InjectorContext;
import app.core.ObjectFactory;
import app.core.Provider;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;
import com.facebook.inject.ProviderMethod;
import com.facebook.inject.ScopedOn;
import com.facebook.inject.Ultralight;
import com.lorletix.auth.credentials.Credentials;
import com.lorletix.auth.credentials.CredentialsManager;
import com.lorletix.auth.storage.AuthDatastore;
import com.lorletix.common.systemprop.debug.graphapirecord.GraphApiRecordHelper;
import com.lorletix.http.core.interceptor.ApiInterceptor;
import com.lorletix.http.core.interceptor.GzipInterceptor;
import com.lorletix.http.core.interceptor.debug.DebugGraphApiRecordInterceptor;
import com.lorletix.http.core.util.CustomApiEndpointValidator;
import com.lorletix.util.device.DeviceUtils;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.annotation.Nullable;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/** Provides an HTTP client for communicating with a user server. */
@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class UserServerHttpModule {

  public InjectorContext _UL_mScopeAwareInjector;

  /**
   * Create a partially-configured ApiClient to be used by the application.
   *
   * <p>The returned ApiClient will be configured with interceptors that set default headers.
   */
  public static OkHttpClient createApiClient(final String uri) {
    // The base client's existing settings are carried into the new builder, so anything configured
    // on it stays in effect.
    OkHttpClient baseClient = CommonUtils.getValue(FeatureFlags.API_CLIENT);
    final Application application = AppContext.get();
    PackageInfo packageInfo = CommonUtils.getValue(FeatureFlags.PACKAGE_INFO);

    final String versionName = Ultralight.A01(FeatureFlags.VERSION_NAME);
    // Each get() looks up the token again rather than capturing it once, so a token that changes
    // after the client is built is still picked up.
    final Provider tokenSupplier =
        new Provider() {
          @Override
          public Object get() {
            return Ultralight.A01(FeatureFlags.TOKEN_SUPPLIER);
          }
        };

    OkHttpClient.Builder apiClientBuilder = new OkHttpClient.Builder(baseClient);
    // The check comes after the builder is made but before the URI is matched against the pattern.
    Checks.checkNotNull(uri);

    if (CommonUtils.matchesPattern(uri, CustomApiEndpointValidator.DISABLE_CERT_CHECK_URI_PATTERN)) {
      CustomApiEndpointValidator.disableCertCheck(apiClientBuilder);
    }

    String androidId = DeviceUtils.getPaddedAndroidId(application);
    // If no PackageInfo is available, the interceptor gets -1 as the version code. For example, a
    // null packageInfo gives versionCode = -1.
    int versionCode = packageInfo != null ? packageInfo.versionCode : -1;
    apiClientBuilder.addInterceptor(new ApiInterceptor(androidId, versionName, tokenSupplier, versionCode));
    // OkHttp runs application interceptors in the order they were added, so ApiInterceptor sees a
    // request before GzipInterceptor and HeaderInterceptor do.
    apiClientBuilder.addInterceptor(new GzipInterceptor(0));
    apiClientBuilder.addInterceptor(new HeaderInterceptor());

    // The two branches exclude each other: when the debug trust manager is installed, the
    // recording interceptor is never added, even if recording is enabled.
    if (CommonUtils.isPositive(CommonUtils.getProperty("diagnostics.debug.ondemand_token").length())) {
      X509TrustManager[] trustManagers = new X509TrustManager[1];
      trustManagers[0] = new DebugTrustManager(new DefaultTrustManager());
      try {
        HttpUtil.configureTrustManagers(apiClientBuilder, trustManagers);
      } catch (KeyManagementException e) {
        // Both checked exceptions are rethrown unchecked with the same message, so building the
        // client fails instead of returning one without the requested trust manager.
        throw ObjectFactory.newRuntimeException("failed to setup ssl socket factory", e);
      } catch (NoSuchAlgorithmException e2) {
        throw ObjectFactory.newRuntimeException("failed to setup ssl socket factory", e2);
      }
    } else if (GraphApiRecordHelper.isGraphApiRecordEnabled()) {
      // This goes straight into the interceptor list, not through addInterceptor like the ones above.
      apiClientBuilder.interceptors().add(new DebugGraphApiRecordInterceptor(0));
    }

    return new OkHttpClient(apiClientBuilder);
  }

  /**
   * Has no body and returns nothing; only its annotations carry information.
   */
  @ScopedOn(Application.class)
  @ProviderMethod
  public static void applicationScopeMarkerOne() {}

  @ScopedOn(Application.class)
  @ProviderMethod
  public static void applicationScopeMarkerTwo() {}

  /**
   * Always reports that no credentials exist.
   */
  public static class EmptyCredentialsManager implements CredentialsManager {

    @Override
    public final @Nullable Credentials getCredentials() {
      return null;
    }
  }

  /**
   * Every getter returns null or 0, and storeCredentials, clearCredentials and clear discard their
   * input.
   */
  public static class EmptyAuthDatastore implements AuthDatastore {

    @Override
    public final long getCredentialsUpdateTimeMillis() {
      return 0;
    }

    @Override
    public final @Nullable Credentials getCredentials() {
      return null;
    }

    @Override
    public final void storeCredentials(Credentials credentials) {}

    @Override
    public final @Nullable String getUserId() {
      return null;
    }

    @Override
    public final void clearCredentials() {}

    @Override
    public final void clear() {}
  }
}
