// Stand-in for the device's OS auth service client: it answers at once with a token it makes for
// the Android user the request runs on, and records it as issued (standin.IssuedTokens).
package com.lorletix.authapi;

import android.content.Context;
import android.os.Handler;
import android.os.Process;
import com.lorletix.authapi.inject.CallerInfoProviderImpl;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import standin.IssuedTokens;

public class OVRAuth {
  private static final AtomicInteger sIssued = new AtomicInteger();

  public OVRAuth(Context context, CallerInfoProviderImpl callerInfoProvider) {}

  public OVRAuth(Context context, CallerInfoProviderImpl callerInfoProvider, @Nullable Handler handler) {}

  /** Each call issues a new token, so a refetch is told apart from the token it replaces. */
  public void requestCredentials(AuthResultCallback<AuthCredentials, AuthError> callback) {
    callback.onSuccess(new AuthCredentials(issue("token-")));
  }

  public void fetchDsat(AuthResultCallback<AuthCredentials, AuthError> callback) {
    callback.onSuccess(new AuthCredentials(issue("dsat-")));
  }

  private static String issue(String prefix) {
    return IssuedTokens.issue(prefix + sIssued.incrementAndGet(), Process.myUserHandle().getIdentifier());
  }
}
