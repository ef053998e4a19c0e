// Stand-in for the maker's mobile-config library: the client half of the device-config service
// protocol (subscribe call, param queries through the service's content provider, change observers).
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.facebook.mobileconfigservice.service.ParamsMapWrapper;
import com.facebook.quicklog.LightweightQuickPerformanceLogger;
import com.lorletix.deviceconfigclient.APIPicker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

public class MobileConfigBaseClient {
  public static final String TAG = "MobileConfigBaseClient";
  public static final String METHOD_SUBSCRIBE = "subscribe";
  public static final String EXTRA_PARAMS_MAP = "params_map";
  public static final String EXTRA_CALLBACK = "callback";
  public static final String EXTRA_SESSION_INFO = "session_info";

  public final Context mContext;
  public final String mServicePackage;
  @Nullable public LightweightQuickPerformanceLogger mQpl;
  @Nullable public APIPicker mServiceAPIPicker;
  public final Map<String, List<ChangeObserver>> mMobileConfigContentObservers = new HashMap<>();
  public final Handler mChangeListenerHandler = new Handler(Looper.getMainLooper());
  private final AtomicInteger mMarkerIds = new AtomicInteger();

  public MobileConfigBaseClient(Context context, String servicePackage) {
    mContext = context;
    mServicePackage = servicePackage;
  }

  public void reportError(String message) {
    Logger2.w(TAG, message);
  }

  public void reportError(Throwable t, String operation) {
    Logger2.logWarnFormattedWithCause(TAG, operation, t);
  }

  public void reportException(Throwable t, String operation) {
    reportError(t, operation);
  }

  /** The client's params map text from its assets (the added OTA map when asked), or null. */
  @Nullable
  public String readParamsMap(String directory, boolean added) {
    String name = directory + (added ? "added_params_map.txt" : "params_map.txt");
    try (InputStream in = mContext.getAssets().open(name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      reportError(e, "readParamsMap " + name);
      return null;
    }
  }

  public static int startMarker(MobileConfigBaseClient client, String operation) {
    int markerId = client.mMarkerIds.incrementAndGet();
    if (client.mQpl != null) {
      client.mQpl.markerStart(markerId);
      client.mQpl.markerAnnotate(markerId, "operation", operation);
    }
    return markerId;
  }

  public static void recordSource(MobileConfigValueSource source, MobileConfigBaseClient client) {
    Logger2.logVerboseFormatted(TAG, "%s read a value from %s", client.mContext.getPackageName(), source);
  }

  /** Unique per client process; the service keys registrations and change URIs by it. */
  public static String getClientIdentifier(MobileConfigBaseClient client) {
    return client.mContext.getPackageName() + '-' + Process.myPid();
  }

  public static Uri buildQueryUri(MobileConfigBaseClient client, Uri uri, Map<String, String> sessionInfo) {
    Uri.Builder builder = uri.buildUpon().appendQueryParameter("client", getClientIdentifier(client));
    for (Map.Entry<String, String> entry : sessionInfo.entrySet()) {
      builder.appendQueryParameter(entry.getKey(), entry.getValue());
    }
    return builder.build();
  }

  /** One param read; the cursor is on its row (value, source, server time), or null. */
  @Nullable
  public static Cursor queryConfig(
      MobileConfigBaseClient client,
      String paramName,
      String defaultValue,
      String type,
      ConfigReadOptions options,
      Map<String, String> sessionInfo) {
    Uri uri = buildQueryUri(client, Uri.withAppendedPath(MobileConfigUris.CONTENT_URI, paramName), sessionInfo);
    Cursor cursor =
        client.mContext.getContentResolver().query(
            uri, new String[] {type, defaultValue}, options.bypassCache ? "bypass_cache" : null, null, null);
    if (cursor != null && !cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    return cursor;
  }

  /**
   * Subscribes through the service provider's call(); the service answers on the connection's
   * binder. The params map is left out when the API picker says the service does not need it.
   */
  public static void subscribeWithParams(
      MobileConfigBaseClient client,
      MobileConfigCallback callback,
      @Nullable byte[] baseParamsMap,
      @Nullable byte[] baseParamsMapV1,
      @Nullable byte[] addedParamsMapV1,
      @Nullable byte[] addedParamsMap,
      Map<String, String> sessionInfo) {
    ParamsMapWrapper wrapper = new ParamsMapWrapper();
    if (client.mServiceAPIPicker == null || !client.mServiceAPIPicker.shouldSubscribeWithoutParamsMap()) {
      wrapper.firstBytes = baseParamsMap != null ? baseParamsMap : baseParamsMapV1;
      wrapper.secondBytes = addedParamsMap != null ? addedParamsMap : addedParamsMapV1;
    }
    SubscribeConnection connection = new SubscribeConnection(callback);
    Bundle extras = new Bundle();
    extras.putParcelable(EXTRA_PARAMS_MAP, wrapper);
    extras.putBinder(EXTRA_CALLBACK, connection.mStub);
    extras.putSerializable(EXTRA_SESSION_INFO, new HashMap<>(sessionInfo));
    Bundle reply = null;
    try {
      reply =
          client.mContext.getContentResolver()
              .call(MobileConfigUris.CONTENT_URI, METHOD_SUBSCRIBE, getClientIdentifier(client), extras);
    } catch (RuntimeException e) {
      client.reportException(e, METHOD_SUBSCRIBE);
    }
    if (reply == null) {
      callback.onSubscribeError("Could not reach the mobileconfig service");
      return;
    }
    callback.onServiceConnected();
  }
}
