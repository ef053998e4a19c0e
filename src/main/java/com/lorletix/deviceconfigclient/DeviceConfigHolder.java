/*
 * Lazily builds one process-wide DeviceConfigClient and starts its subscription on first use.
 * getOrCreateClient is synchronized on the class, so concurrent first callers create only one
 * client, and later calls return the stored instance untouched. In this code sOtaHelper and
 * sDebugCache are read only during that first creation, so they must be assigned before the first
 * call to have any effect. The subscription step runs inside a trace section. The handler's
 * SubscribeState decides under its own lock whether this call starts a subscribe. If it does, a
 * verifier is scheduled before the subscribe call itself, and any exception is reported to
 * telemetry and to the main callback.
 */
package com.lorletix.deviceconfigclient;

import app.core.CommonUtils;
import app.core.Logger2;
import app.core.MobileConfigBaseClient;
import app.core.ObjectFactory;

import android.content.Context;
import android.os.Trace;

import com.lorletix.deviceconfigclient.debug.cache.DebugCache;
import com.lorletix.deviceconfigclient.ota.DeviceConfigNoopOtaHelper;
import com.lorletix.deviceconfigclient.ota.IDeviceConfigOtaHelper;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientSubEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/** Utility class for holding instance of DeviceConfigClient */
public final class DeviceConfigHolder {
  public static final String TAG = "DeviceConfigHolder";

  @Nullable
  public static DeviceConfigClient sDeviceConfigClient;

  /**
   * Defaults to the no-op helper and is passed to the client constructor only when the client is
   * created.
   */
  public static IDeviceConfigOtaHelper sOtaHelper = DeviceConfigNoopOtaHelper.INSTANCE;

  /**
   * When non-null at creation time it replaces the new client's mDebugCache; assigning it
   * afterwards does not touch an existing client.
   */
  @Nullable public static DebugCache sDebugCache;

  public static synchronized DeviceConfigClient getOrCreateClient(Context context) {
    // A failed construction leaves this field null, so the next call tries to create the client
    // again.
    if (sDeviceConfigClient == null) {
      DeviceConfigClient client;
      try {
        client = new DeviceConfigClient(context, sOtaHelper);
      } catch (Exception e) {
        // Constructor failures are rethrown as an unchecked exception wrapping the cause.
        throw ObjectFactory.newRuntimeExceptionFromCause(e);
      }
      // The client is stored before subscribing, so it is kept and returned even when the
      // subscribe below fails.
      sDeviceConfigClient = client;
      if (sDebugCache != null) {
        client.mDebugCache = sDebugCache;
      }
      try {
        Trace.beginSection("DeviceConfigClient.subscribe");
        SubscribeHandler subscribeHandler = client.mSubscribeHandler;
        SubscribeState subscribeState = subscribeHandler.mSubscribeState;
        SubscribeState.SubscribeCallStatus callStatus;
        synchronized (subscribeState) {
          // Dispatch on the position of the current subscribe status.
          int ordinal = subscribeState.mSubscribeStatus.ordinal();
          if (ordinal == 0) {
            // Starting a fresh subscribe resets the failure count that the exception path later
            // reports.
            subscribeState.mSubscribeFailedCount = 0;
            subscribeState.mSubscribeStatus = SubscribeStatus.SUBSCRIBING;
            callStatus = SubscribeState.SubscribeCallStatus.JustSubscribing;
          } else if (ordinal == 1) {
            callStatus = SubscribeState.SubscribeCallStatus.AlreadySubscribing;
          } else if (ordinal == 2) {
            callStatus = SubscribeState.SubscribeCallStatus.Succeeded;
          } else {
            throw ObjectFactory.newIllegalState("Unrecognized SubscribeStatus");
          }
        }
        // Only the call that moved the status out of ordinal 0 goes on; a call made while ordinal
        // 1 or 2 is current only logs a warning.
        if (callStatus != SubscribeState.SubscribeCallStatus.JustSubscribing) {
          Logger2.w("SubscribeHandler", "Subscribe() already called");
        } else {
          subscribeHandler.mSubscribeCounter.incrementAndGet();
          DeviceConfigCallback mainCallback = subscribeHandler.mSubscribeState.mMainCallback;
          try {
            // This elapsed-time stamp is taken before any subscribe work and is handed to the
            // callback.
            long startTime = CommonUtils.elapsedTime(TimeUnit.NANOSECONDS);
            SubscribeHandler.SubscribeCallback callback =
                subscribeHandler.new SubscribeCallback(mainCallback, startTime);
            MobileConfigBaseClient mobileConfigClient = subscribeHandler.mMobileConfigClient;
            // With no MobileConfigBaseClient nothing is scheduled or called, although the status
            // already reads SUBSCRIBING.
            if (mobileConfigClient != null) {
              // The picker is set before subscribe runs, so the service call uses it.
              mobileConfigClient.mServiceAPIPicker = subscribeHandler.mAPIPicker;
              (subscribeHandler.mSubscribeExecutor =
                      StaticUtilWrapper.newScheduledExecutor(
                          new DeviceConfigClientUtil$1("Subscribe")))
                  .schedule(
                      subscribeHandler.new SubscribeVerifierRunnable(callback),
                      SubscribeHandler.SUBSCRIBE_CHECK_DELAY_IN_MS,
                      TimeUnit.MILLISECONDS);
              // The verifier was scheduled first, SUBSCRIBE_CHECK_DELAY_IN_MS after this point, on
              // the executor kept in mSubscribeExecutor, so it is in place even if subscribe
              // returns or fails at once.
              SubscribeHandler.subscribe(callback, subscribeHandler);
            }
          } catch (Exception e) {
            // These counts are read without the SubscribeState lock and feed only the failure
            // event.
            Context handlerContext = subscribeHandler.mContext;
            SubscribeState failedState = subscribeHandler.mSubscribeState;
            int subscribeFailedCount = failedState.mSubscribeFailedCount;
            int subscribeSucceededCount = failedState.mSubscribeSucceededCount;
            int subscribeCounter = subscribeHandler.mSubscribeCounter.get();
            DeviceConfigClientEvent event =
                new DeviceConfigClientEvent(
                    handlerContext,
                    DeviceConfigClientSubEvent.SUBSCRIBE_FAILURE,
                    DeviceConfigTelemetryLogger.sLoggingRateError);
            String tag = DeviceConfigTelemetryLogger.TAG;
            Logger2.e(tag, "subscribe() threw an exception", e);
            // The event is marked as checked before mShouldLog is consulted; an event that is
            // sampled out skips building the payload.
            event.mShouldLogCalled = true;
            if (event.mShouldLog) {
              JSONObject extras = ObjectFactory.newJsonObject();
              try {
                extras.put("subscribeSuccessCount", subscribeSucceededCount);
                extras.put("subscribe_counter", subscribeCounter);
              } catch (JSONException jsonException) {
                // A JSON error is only logged, and the event still goes out with whatever extras
                // were added before it.
                Logger2.errorf(
                    tag, jsonException, "logSubscribeFailure: Exception while constructing json.");
              }
              event.setException(e);
              event.setSubscribeFailedCount(subscribeFailedCount);
              event.setOtaVersion(DeviceConfigTelemetryLogger.sOtaVersion);
              event.setExtras(extras);
              event.log();
            }
            // The main callback hears of the failure whether or not the telemetry event was
            // sampled in.
            mainCallback.onSubscribeError("subscribe() threw an exception");
          }
        }
      } finally {
        // Closes the trace section even when the unrecognized-status exception escapes.
        Trace.endSection();
      }
    }
    return sDeviceConfigClient;
  }
}
