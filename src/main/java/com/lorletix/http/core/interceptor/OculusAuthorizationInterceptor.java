package com.lorletix.http.core.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import app.core.AppContext;
import app.core.FeatureFlags;
import app.core.Provider;
import app.core.ProviderImpl;
import com.facebook.infer.annotation.Nullsafe;
import com.facebook.ultralight.Inject;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableSet;
import com.lorletix.auth.credentials.Credentials;
import com.lorletix.auth.logging.AuthLogger;
import com.lorletix.auth.storage.AuthDatastore;
import com.lorletix.dsatauth.DsatFetcher;
import java.io.IOException;
import java.util.Set;
import javax.annotation.Nullable;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user token (or a DSAT when the request asks for one); a 401 signs the user out and
 * keeps the account flags the server sent. AuthorizationInterceptor reads these fields.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class OculusAuthorizationInterceptor extends AuthorizationInterceptor {
  public static final String TAG = "OculusAuthorizationInterceptor";
  /**
   * No grace window or header values are known for this app (its datastore reports no update
   * time), so a 401 always signs out and no violation or checkpoint type is kept.
   */
  public static final long CREDENTIALS_UPDATE_WINDOW_MS = 0L;
  public static final Set<String> CHECKPOINT_VIOLATION_TYPE_HEADER_VALUES = ImmutableSet.of();
  public static final Set<String> SALSA_CHECKPOINT_TYPE_HEADER_VALUES = ImmutableSet.of();

  public final Provider<DsatFetcher> mDsatFetcher = new ProviderImpl<>(FeatureFlags.DSAT_FETCHER);
  public final Provider<AuthLogger> mLogger = new ProviderImpl<>(FeatureFlags.AUTH_LOGGER);
  public final Provider<AuthDatastore> mAuthDatastoreProvider = new ProviderImpl<>(FeatureFlags.AUTH_DATASTORE);
  public final Supplier<PrefHolder> mPref = Suppliers.memoize(PrefHolder::new);

  @Inject
  public OculusAuthorizationInterceptor() {
    super(0);
  }

  @Nullable
  public static String loadAccessToken(OculusAuthorizationInterceptor interceptor) {
    Credentials credentials = interceptor.mAuthDatastoreProvider.get().getCredentials();
    return credentials == null ? null : credentials.accessToken;
  }

  /** Peeks, so the 401 handed back to the caller still has its body. */
  public static JSONObject readResponseJson(Response response) throws IOException, JSONException {
    return new JSONObject(response.peekBody(1 << 20).string());
  }

  /** The auth preferences the 401 path writes the account flags to. */
  public static final class PrefHolder {
    public final Prefs prefs = new Prefs();
  }

  /** Each put is applied at once. */
  public static final class Prefs {
    private SharedPreferences prefs() {
      return AppContext.get().getSharedPreferences("auth_prefs", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
      prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
      prefs().edit().putBoolean(key, value).apply();
    }
  }
}
