package com.lorletix.dsatauth;

import app.core.TokenCompletion;

import com.lorletix.authapi.AuthCredentials;
import com.lorletix.authapi.AuthError;
import com.lorletix.authapi.AuthResultCallback;

/**
 * Callback for a token request; each callback reports either a token or a failure to the
 * completion.
 */
public class DsatFetcher$1 implements AuthResultCallback {
  public final DsatFetcher owner;
  public final TokenCompletion completion;

  public DsatFetcher$1(final TokenCompletion completion, final DsatFetcher owner) {
    this.owner = owner;
    this.completion = completion;
  }

  @Override
  public final void onSuccess(final Object result) {
    // Success is assumed to carry AuthCredentials; any other type throws ClassCastException.
    AuthCredentials authCredentials = (AuthCredentials) result;
    this.completion.onToken(authCredentials.mAccessToken);
  }

  @Override
  public final void onError(final AuthError authError) {
    // Device lacks an identity: fall back to the stored credentials, if any.
    if (authError.mCode == 0xFFFFFFF0) {
      this.owner.mIsDeviceMissingIdentity = true;
      // With no stored credentials the token passed is null, but onToken is still called rather
      // than onFailure.
      this.completion.onToken(!this.owner.mCredentialsOptional.isPresent() ? null
          : this.owner.mCredentialsOptional.get().accessToken);
    } else {
      this.completion.onFailure(authError);
    }
  }
}
