// Stand-in for the device's device-config service: its content provider under
// MobileConfigUris.AUTHORITY. It holds the values a test or the example sets (setValue) and answers
// the client's subscribe call, batch fetches, single reads, change registrations and exposures.
package com.facebook.mobileconfigservice.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.core.MobileConfigBaseClient;
import app.core.MobileConfigUris;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class MobileConfigServiceProvider extends ContentProvider {
  private static final String TAG = "MobileConfigService";
  private static final String[] FETCH_COLUMNS = {
    "name", "type", "value", "logging_id", "sessionless", "config", "source", "requested", "default",
    "server_timestamp"
  };
  private static final String[] READ_COLUMNS = {"value", "source", "server_timestamp"};

  /** Param name to {type code, value text, logging id, server time}. */
  private final Map<String, String[]> mValues = new ConcurrentHashMap<>();
  /** Param name to the clients that registered a change observer for it. */
  private final Map<String, Set<String>> mObservers = new ConcurrentHashMap<>();
  private final Map<String, IBinder> mCallbacks = new ConcurrentHashMap<>();
  private final Map<String, Map<String, String>> mSessionInfo = new ConcurrentHashMap<>();
  /** Logging ids the clients exposed, each as "id:1" (sessionless) or "id:0". */
  public final List<String> mExposures = Collections.synchronizedList(new ArrayList<>());

  /** Sets a value (Boolean, Long, Double or String) and tells the subscribed clients. */
  public void setValue(String name, Object value, @Nullable String loggingId) {
    int type = value instanceof Boolean ? 1 : value instanceof Long ? 2 : value instanceof Double ? 4 : 3;
    mValues.put(
        name,
        new String[] {
          String.valueOf(type), String.valueOf(value), loggingId, String.valueOf(System.currentTimeMillis())
        });
    String config = configOf(name);
    for (Map.Entry<String, IBinder> subscriber : mCallbacks.entrySet()) {
      String clientId = subscriber.getKey();
      Map<String, String> session = mSessionInfo.get(clientId);
      if (session != null && "true".equals(session.get("session_info_use_aidl_for_config_change_notification"))) {
        send(subscriber.getValue(), 3, Collections.singletonList(config));
      } else if (mObservers.getOrDefault(name, Collections.emptySet()).contains(clientId)) {
        getContext().getContentResolver()
            .notifyChange(Uri.withAppendedPath(Uri.withAppendedPath(MobileConfigUris.CONTENT_URI, name), clientId), null);
      }
    }
  }

  private static String configOf(String name) {
    int colon = name.indexOf(':');
    return colon > 0 ? name.substring(0, colon) : name;
  }

  private static void send(IBinder callback, int code, @Nullable List<String> configs) {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken(IMobileConfigSubscribeCallback.DESCRIPTOR);
      if (configs != null) {
        data.writeStringList(configs);
      }
      callback.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } catch (RemoteException e) {
      Log.w(TAG, "client callback failed", e);
    } finally {
      data.recycle();
    }
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Nullable
  @Override
  public Bundle call(String method, @Nullable String clientId, @Nullable Bundle extras) {
    if (!MobileConfigBaseClient.METHOD_SUBSCRIBE.equals(method) || clientId == null || extras == null) {
      return null;
    }
    IBinder callback = extras.getBinder(MobileConfigBaseClient.EXTRA_CALLBACK);
    Map<String, String> session = (Map<String, String>) extras.getSerializable(MobileConfigBaseClient.EXTRA_SESSION_INFO);
    if (callback == null) {
      return null;
    }
    mCallbacks.put(clientId, callback);
    if (session != null) {
      mSessionInfo.put(clientId, session);
    }
    send(callback, 1, null);
    return new Bundle();
  }

  @Nullable
  @Override
  public Cursor query(
      Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] args, @Nullable String sortOrder) {
    List<String> path = uri.getPathSegments();
    if (uri.getPath().equals(MobileConfigUris.EXPOSURE_URI.getPath())) {
      mExposures.add(selection + ":" + (projection != null && projection.length > 0 ? projection[0] : "0"));
      return new MatrixCursor(new String[0]);
    }
    if (path.size() == 2) {
      // One read: projection is {type, default}; booleans go out as 1 or 0.
      String[] held = mValues.get(path.get(1));
      MatrixCursor cursor = new MatrixCursor(READ_COLUMNS);
      String value = held != null ? held[1] : projection[1];
      if ("1".equals(held != null ? held[0] : null) || "bool".equals(projection[0]) && held == null) {
        value = Boolean.parseBoolean(value) ? "1" : "0";
      }
      cursor.addRow(
          new Object[] {
            value,
            (held != null ? MobileConfigValueSource.SERVER : MobileConfigValueSource.DEFAULT__PARAM_NOT_FOUND).getSource(),
            held != null ? held[3] : "-1"
          });
      return cursor;
    }
    if ((projection == null || projection.length == 0) && selection != null) {
      // A change registration: selection is the param, sortOrder the client.
      mObservers.computeIfAbsent(selection, k -> ConcurrentHashMap.newKeySet()).add(sortOrder);
      return new MatrixCursor(new String[0]);
    }
    MatrixCursor cursor = new MatrixCursor(FETCH_COLUMNS);
    for (String requested : projection == null ? new String[0] : projection) {
      // Entries are "name" or "name:default"; strip ":..." parts until a held name is found.
      String name = requested;
      while (!mValues.containsKey(name) && name.lastIndexOf(':') > 0) {
        name = name.substring(0, name.lastIndexOf(':'));
      }
      String[] held = mValues.get(name);
      if (held == null) {
        continue;
      }
      String config = configOf(name);
      cursor.addRow(
          new Object[] {
            name, held[0], held[1], held[2], String.valueOf(config.endsWith("_sessionless")), config,
            String.valueOf(MobileConfigValueSource.SERVER.getSource()), requested,
            requested.length() > name.length() ? requested.substring(name.length() + 1) : null, held[3]
          });
    }
    return cursor;
  }

  @Nullable
  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Nullable
  @Override
  public Uri insert(Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, @Nullable String selection, @Nullable String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] args) {
    return 0;
  }
}
