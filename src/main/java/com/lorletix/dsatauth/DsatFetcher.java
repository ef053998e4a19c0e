package com.lorletix.dsatauth;

import app.core.UnreachableCodeException;
import app.core.FeatureFlags;
import app.core.Provider;
import app.core.ProviderImpl;

import android.app.Application;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.ScopedOn;
import com.facebook.inject.Ultralight;
import com.facebook.ultralight.Inject;
import com.google.common.base.Optional;
import com.lorletix.auth.credentials.Credentials;
import com.lorletix.authapi.OVRAuth;

@Nullsafe(Nullsafe.Mode.LOCAL)
@ScopedOn(Application.class)
public class DsatFetcher {
  /**
   * Set to true only by DsatFetcher$1.onError and never reset here; volatile so the write is seen
   * by other threads.
   */
  public volatile boolean mIsDeviceMissingIdentity;

  public final Optional<Credentials> mCredentialsOptional;
  public final Provider<OVRAuth> mOvrAuth;

  @Inject
  public DsatFetcher() {

    mOvrAuth = new ProviderImpl<>(FeatureFlags.OVR_AUTH_ID);

    // May be absent, in which case the fallback token becomes null.
    mCredentialsOptional = Ultralight.A00(FeatureFlags.CREDENTIALS_ID);
  }

  /**
   * Never returns normally.
   */
  private final void unsupported() {
    throw UnreachableCodeException.createAndThrow();
  }
}
