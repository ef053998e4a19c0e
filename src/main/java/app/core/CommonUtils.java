package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.SystemProperties;
import android.os.UserHandle;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.Ultralight;
import com.lorletix.common.build.BuildConstants;
import com.lorletix.deviceconfigclient.APIPicker;
import com.lorletix.deviceconfigclient.DeviceConfigCallback;
import com.lorletix.deviceconfigclient.DeviceConfigClient;
import com.lorletix.deviceconfigclient.SubscribeHandler;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientSubEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;

import core.OperationResultSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/** Static helpers shared across the app: binding lookups, strings, parcels, time and threads. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class CommonUtils {
  /** The binding for id, through Ultralight.get, the one lookup behind every id wrapper. */
  public static <T> T getValue(int id) {
    return Ultralight.get(id);
  }

  /** The multibinding set bound to id; matches SetFactory. */
  public static Set newSet(int id) {
    return Ultralight.get(id);
  }

  // Strings: "parts, then builder" calls append the parts in order and return the text.
  public static String concat(String suffix, StringBuilder sb) {
    return sb.append(suffix).toString();
  }

  public static String concat(String first, @Nullable String second, StringBuilder sb) {
    return sb.append(first).append(second).toString();
  }

  /** Appends prefix then value: the "value, prefix, builder" calls. */
  public static String appendTo(@Nullable Object value, String prefix, StringBuilder sb) {
    return sb.append(prefix).append(value).toString();
  }

  /** The text built so far, then the throwable's own message. */
  public static String appendMessage(Throwable thrown, StringBuilder sb) {
    return sb.append(thrown.getMessage()).toString();
  }

  public static String appendPadding(String text, StringBuilder padding) {
    return text + padding;
  }

  public static String builderToString(StringBuilder sb) {
    return sb.toString();
  }

  public static StringBuilder newStringBuilderWith(String start) {
    return new StringBuilder(start);
  }

  public static IllegalArgumentException illegalArgumentOf(StringBuilder message) {
    return new IllegalArgumentException(message.toString());
  }

  public static String describe(Throwable t) {
    return t.getClass().getName();
  }

  public static boolean endsWith(String text, String suffix) {
    return text.endsWith(suffix);
  }

  public static boolean matchesPattern(@Nullable String text, String regex) {
    return text != null && text.matches(regex);
  }

  public static String getClassName(Object o) {
    return o.getClass().getSimpleName();
  }

  // Small predicates and boxing.
  public static boolean isNotZero(int value) {
    return value != 0;
  }

  public static boolean isPositive(int value) {
    return value > 0;
  }

  public static boolean isNotNull(@Nullable Object o) {
    return o != null;
  }

  public static boolean isNonEmpty(@Nullable byte[] bytes) {
    return bytes != null && bytes.length > 0;
  }

  public static Integer boxInt(int value) {
    return value;
  }

  public static boolean toBoolean(Object value) {
    return (Boolean) value;
  }

  // Collections.
  public static <T> List<T> immutableCopy(List<T> list) {
    return Collections.unmodifiableList(new ArrayList<>(list));
  }

  /** Sends the client's traffic through an HTTP proxy given as "host:port"; empty sets none. */
  public static void applyProxy(String hostAndPort, okhttp3.OkHttpClient.Builder builder) {
    int colon = hostAndPort.lastIndexOf(':');
    if (colon > 0) {
      builder.proxy(new java.net.Proxy(java.net.Proxy.Type.HTTP, java.net.InetSocketAddress.createUnresolved(
          hostAndPort.substring(0, colon), Integer.parseInt(hostAndPort.substring(colon + 1)))));
    }
  }

  public static <K, V> Iterator<Map.Entry<K, V>> iteratorOf(Map<K, V> map) {
    return map.entrySet().iterator();
  }

  public static <E> E nextEntry(Iterator<E> it) {
    return it.next();
  }

  public static <K> K getEntryKey(Map.Entry<K, ?> entry) {
    return entry.getKey();
  }

  // System properties ("" when unset) and build type.
  public static String getProperty(String key) {
    return SystemProperties.get(key);
  }

  public static boolean isDebugBuild() {
    return BuildConstants.DEBUG;
  }

  // Users.
  public static int getViewerUserId() {
    return Process.myUserHandle().getIdentifier();
  }

  public static boolean isPrimaryUser(int userId) {
    return userId == UserHandle.USER_SYSTEM;
  }

  // Time: a monotonic clock, read in the given unit.
  public static long elapsedTime(TimeUnit unit) {
    return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
  }

  // Threads.
  public static Handler getMainHandler() {
    return new Handler(Looper.getMainLooper());
  }

  public static void execute(Runnable runnable) {
    AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
  }

  /** A single-thread pool whose idle thread ends after keepAlive units. */
  public static ThreadPoolExecutor newThreadPoolExecutor(
      BlockingQueue<Runnable> queue, ThreadFactory factory, TimeUnit unit, long keepAlive) {
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, keepAlive, unit, queue, factory);
    executor.allowCoreThreadTimeOut(true);
    return executor;
  }

  // Exceptions.
  public static RuntimeException logAndWrapException(
      String tag, String logMessage, String message, Throwable cause) {
    Logger2.e(tag, logMessage, cause);
    return new RuntimeException(message, cause);
  }

  /** The failure a finished operation ended with. */
  public static Throwable toException(OperationResultSource result) {
    return result.getError();
  }

  // Parcels: an object is written as its total size (including the size int) then its fields.
  public static int beginObjectHeader(Parcel parcel) {
    int start = parcel.dataPosition();
    parcel.writeInt(0);
    return start;
  }

  public static void finishObjectHeader(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  /** Bytes of the object read so far, counted from its start. */
  public static int dataAvail(Parcel parcel, int start) {
    return parcel.dataPosition() - start;
  }

  public static void writeStringEntry(Parcel parcel, String key, String value) {
    parcel.writeString(key);
    parcel.writeString(value);
  }

  // Device-config client: telemetry events, service versions and internal params.
  public static DeviceConfigClientEvent createEvent(Context context, DeviceConfigClientSubEvent subEvent, float rate) {
    DeviceConfigClientEvent event = new DeviceConfigClientEvent(context, subEvent, rate);
    event.mShouldLogCalled = true;
    return event;
  }

  /** An event whose message is also logged as a warning. */
  public static DeviceConfigClientEvent createMessageEvent(
      Context context, DeviceConfigClientSubEvent subEvent, String message, float rate) {
    Logger2.w(DeviceConfigTelemetryLogger.TAG, message);
    return createEvent(context, subEvent, rate);
  }

  public static void logEvent(DeviceConfigClientEvent event) {
    event.log();
  }

  public static void sendEvent(DeviceConfigClientEvent event) {
    event.send();
  }

  public static boolean isVersionBefore(APIPicker.Version version, APIPicker.Version threshold) {
    return APIPicker.Version.compare(version, threshold) < 0;
  }

  /** A double internal param: its memory value, else its params map default. */
  public static double readDoubleParam(DeviceConfigClient.InternalParam param, DeviceConfigClient client) {
    return (Double)
        DeviceConfigClient.getOnTheFlyValue(
            client,
            client.mMemoryState.mDoubleValueSupplier,
            client.mMDCTypes.mDoubleInfo,
            client.mParamsMap.getDoubleValue(client.mAppContext, param.mParamName),
            param.mParamName);
  }

  /** Gives the client's subscribes their main callback, which reports each outcome. */
  public static void registerChangeListener(
      Context context, DeviceConfigClient.AsyncWorkManager workManager, DeviceConfigClient client, SubscribeHandler handler) {
    handler.mSubscribeState.mMainCallback =
        new DeviceConfigCallback() {
          @Override
          public void onSubscribeSuccess() {
            Logger2.i(DeviceConfigTelemetryLogger.TAG, "Subscribed to the device config service");
          }

          @Override
          public void onSubscribeError(String message) {
            DeviceConfigTelemetryLogger.logError(context, message);
          }
        };
  }
}
