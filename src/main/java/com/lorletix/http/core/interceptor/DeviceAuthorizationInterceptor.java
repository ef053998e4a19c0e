package com.lorletix.http.core.interceptor;

import app.core.FeatureFlags;
import app.core.Provider;
import app.core.ProviderImpl;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.ultralight.Inject;
import com.lorletix.auth.device.DeviceAuthTokenStore;
import com.lorletix.auth.logging.AuthLogger;

/**
 * Intercepts network requests and errors to include credentials and refetch them when needed.
 * Uses DeviceAuthTokenStore to get the token.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DeviceAuthorizationInterceptor extends AuthorizationInterceptor {
  public static final String TAG = DeviceAuthorizationInterceptor.class.getSimpleName();

  /**
   * AuthorizationInterceptor casts to this class and reads these provider fields directly, so
   * renaming or removing them breaks its 401 handling.
   */
  public final Provider<DeviceAuthTokenStore> mDeviceAuthTokenStore = new ProviderImpl<>(
      FeatureFlags.DEVICE_AUTH_TOKEN_STORE);
  public final Provider<AuthLogger> mLogger = new ProviderImpl<>(FeatureFlags.AUTH_LOGGER);

  @Inject
  public DeviceAuthorizationInterceptor() {
    super(0);
  }
}
