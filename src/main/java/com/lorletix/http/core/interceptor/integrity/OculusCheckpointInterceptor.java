/*
 * Passes requests through and, whenever the server sends an x-meta-checkpoint response header,
 * logs its value with the request URL. The response is returned unchanged.
 */
package com.lorletix.http.core.interceptor.integrity;

import android.content.Context;
import app.core.Logger2;
import com.facebook.infer.annotation.Nullsafe;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Notes when the server puts the account behind an integrity checkpoint. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class OculusCheckpointInterceptor implements Interceptor {
  public static final String TAG = "OculusCheckpointInterceptor";

  /**
   * The context argument is not kept.
   */
  public OculusCheckpointInterceptor(Context context) {}

  @Override
  public Response intercept(Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());
    String checkpoint = response.header("x-meta-checkpoint");
    if (checkpoint != null) {
      // response.request() may differ from chain.request(), for instance after a redirect.
      Logger2.i(TAG, "account checkpoint %s on %s", checkpoint, response.request().url());
    }
    return response;
  }
}
