package com.lorletix.auth.device;

import android.app.Application;
import app.core.FeatureFlags;
import app.core.Logger2;
import app.core.Provider;
import app.core.ProviderImpl;
import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.ScopedOn;
import com.google.common.util.concurrent.SettableFuture;
import com.lorletix.authapi.AuthCredentials;
import com.lorletix.authapi.AuthError;
import com.lorletix.authapi.AuthResultCallback;
import com.lorletix.authapi.OVRAuth;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import javax.annotation.Nullable;

/**
 * Holds the device access token (DAT) that the OS auth service issues. fetchToken asks the service
 * for a new one, e.g. after the server turned the held one down with a 401.
 */
@ScopedOn(Application.class)
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DeviceAuthTokenStore {
  public static final String TAG = "DeviceAuthTokenStore";

  private final Provider<OVRAuth> mOvrAuth = new ProviderImpl<>(FeatureFlags.OVR_AUTH_ID);
  @Nullable private volatile String mToken;

  /** The held token; the first call fetches one. */
  @Nullable
  public String getAuthToken() {
    if (mToken == null) {
      try {
        fetchToken(null).get(30, TimeUnit.SECONDS);
      } catch (Exception e) {
        Logger2.e(TAG, "failed to fetch the device token", e);
      }
    }
    return mToken;
  }

  public Future<String> fetchToken(@Nullable Object reason) {
    final SettableFuture<String> future = SettableFuture.create();
    mOvrAuth.get().requestCredentials(new AuthResultCallback<AuthCredentials, AuthError>() {
      @Override
      public void onSuccess(@Nullable AuthCredentials credentials) {
        mToken = credentials == null ? null : credentials.mAccessToken;
        future.set(mToken);
      }

      @Override
      public void onError(AuthError error) {
        future.setException(error);
      }
    });
    return future;
  }
}
