// Stand-in for the device's OS auth service client: it answers at once with a token it makes for
// the Android user of the context it was made with, and records it as issued (standin.IssuedTokens).
package com.lorletix.authapi;

import android.content.Context;
import android.os.Handler;
import com.lorletix.authapi.inject.CallerInfoProviderImpl;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import standin.IssuedTokens;

public class OVRAuth {
  private static final AtomicInteger sIssued = new AtomicInteger();
  private final int mUserId;

  public OVRAuth(Context context, CallerInfoProviderImpl callerInfoProvider) {
    mUserId = context.getUserId();
  }

  public OVRAuth(Context context, CallerInfoProviderImpl callerInfoProvider, @Nullable Handler handler) {
    this(context, callerInfoProvider);
  }

  /** Each call issues a new token, so a refetch is told apart from the token it replaces. */
  public void requestCredentials(AuthResultCallback<AuthCredentials, AuthError> callback) {
    callback.onSuccess(new AuthCredentials(issue("token-")));
  }

  public void fetchDsat(AuthResultCallback<AuthCredentials, AuthError> callback) {
    callback.onSuccess(new AuthCredentials(issue("dsat-")));
  }

  private String issue(String prefix) {
    return IssuedTokens.issue(prefix + sIssued.incrementAndGet(), mUserId);
  }
}
