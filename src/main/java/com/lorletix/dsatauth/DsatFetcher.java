/*
 * Turns auth results into token completions. DsatFetcher holds a provider of OVRAuth and an
 * optional set of stored credentials. DsatCallback takes a TokenCompletion and its owning fetcher.
 * On success it forwards the access token. On one specific error code it sets the owner's shared
 * mIsDeviceMissingIdentity flag and hands over the stored credentials' access token instead. Any
 * other error goes to onFailure. Each result produces exactly one call on the completion.
 */
package com.lorletix.dsatauth;

import app.core.UnreachableCodeException;
import app.core.FeatureFlags;
import app.core.Provider;
import app.core.ProviderImpl;
import app.core.TokenCompletion;

import android.app.Application;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.ScopedOn;
import com.facebook.inject.Ultralight;
import com.facebook.ultralight.Inject;
import com.google.common.base.Optional;
import com.lorletix.auth.credentials.Credentials;
import com.lorletix.authapi.AuthCredentials;
import com.lorletix.authapi.AuthError;
import com.lorletix.authapi.AuthResultCallback;
import com.lorletix.authapi.OVRAuth;

@Nullsafe(Nullsafe.Mode.LOCAL)
@ScopedOn(Application.class)
public class DsatFetcher {
  /**
   * Set to true only by DsatCallback.onError and never reset here; volatile so the write is seen
   * by other threads.
   */
  public volatile boolean mIsDeviceMissingIdentity;

  public final Optional<Credentials> mCredentialsOptional;
  public final Provider<OVRAuth> mOvrAuth;

  @Inject
  public DsatFetcher() {

    mOvrAuth = new ProviderImpl<>(FeatureFlags.OVR_AUTH_ID);

    mCredentialsOptional = Ultralight.A00(FeatureFlags.CREDENTIALS_ID);
  }

  private final void unsupported() {
    throw UnreachableCodeException.createAndThrow();
  }

  /**
   * Holds the owner so that onError can both write the owner's flag and read its stored
   * credentials.
   */
  public static class DsatCallback implements AuthResultCallback {
    public final DsatFetcher owner;
    public final TokenCompletion completion;

    public DsatCallback(final TokenCompletion completion, final DsatFetcher owner) {
      this.owner = owner;
      this.completion = completion;
    }

    @Override
    public final void onSuccess(final Object result) {
      // The cast assumes the auth result is always AuthCredentials; any other type throws
      // ClassCastException before the completion is called.
      AuthCredentials authCredentials = (AuthCredentials) result;
      this.completion.onToken(authCredentials.mAccessToken);
    }

    @Override
    public final void onError(final AuthError authError) {
      // Device lacks an identity: fall back to the stored credentials, if any.
      if (authError.mCode == 0xFFFFFFF0) {
        this.owner.mIsDeviceMissingIdentity = true;
        // When no credentials are stored, the completion receives a null token, so onToken must
        // accept null.
        this.completion.onToken(!this.owner.mCredentialsOptional.isPresent() ? null
            : this.owner.mCredentialsOptional.get().accessToken);
      } else {
        this.completion.onFailure(authError);
      }
    }
  }
}
