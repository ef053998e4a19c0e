/*
 * Batches exposure logging ids and delivers them to the mobileconfig content provider off the
 * caller's thread. ExposureHandler adds ids to one of two pending sets under mWorkLock and asks
 * the AsyncWorkManager to run this worker after mScheduledDelayMillis. doWork then swaps both sets
 * for fresh ones under the same lock and sends the taken sets outside it, session-based ids first.
 * Each id costs one telemetry event and one provider query. A missing provider or a remote,
 * security or null-pointer failure is reported, and the loop moves on to the next id.
 */
package com.lorletix.deviceconfigclient;

import app.core.CommonUtils;
import app.core.Logger2;
import app.core.MobileConfigBaseClient;
import app.core.MobileConfigUris;
import app.core.ObjectFactory;
import app.core.ThrowableUtils;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import androidx.annotation.GuardedBy;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigClientSubEvent;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class ExposureLogger extends AsyncWorker {
  public final String TAG = "ExposureLogger";
  public final Context mContext;
  /**
   * Five seconds, that is 5000 ms, between the first queued id and the batch run.
   */
  public final long mScheduledDelayMillis = TimeUnit.SECONDS.toMillis(5);
  public final boolean mCanLogMultipleExposures;
  /**
   * Guards both pending sets; those fields are reassigned rather than cleared, so their references
   * must be read while holding this lock.
   */
  public final Object mWorkLock = ObjectFactory.newObject();

  @GuardedBy("mWorkLock")
  public Set<String> mSessionbasedLoggingIds = ObjectFactory.newHashSet();

  @GuardedBy("mWorkLock")
  public Set<String> mSessionlessLoggingIds = ObjectFactory.newHashSet();

  public final MobileConfigBaseClient mMobileConfigClient;
  public final DeviceConfigClient.AsyncWorkManager mAsyncWorkManager;

  public ExposureLogger(
      Context context,
      MobileConfigBaseClient mobileConfigClient,
      DeviceConfigClient.AsyncWorkManager asyncWorkManager,
      boolean canLogMultipleExposures) {
    super(context);
    mContext = context;
    mMobileConfigClient = mobileConfigClient;
    mAsyncWorkManager = asyncWorkManager;
    mCanLogMultipleExposures = canLogMultipleExposures;
  }

  /**
   * Static and given the logger explicitly. It reads only mContext and mMobileConfigClient and
   * never touches the pending sets, so it runs without the lock on sets that no other caller still
   * holds.
   */
  public static void logExposures(
      ExposureLogger exposureLogger, Set<String> loggingIds, boolean sessionless) {
    if (loggingIds.isEmpty()) {
      return;
    }
    Iterator<String> it = loggingIds.iterator();
    while (it.hasNext()) {
      final String loggingId = CommonUtils.nextEntry(it);

      DeviceConfigClientEvent clientEvent =
          CommonUtils.createEvent(
              exposureLogger.mContext,
              DeviceConfigClientSubEvent.CALL_MOBILE_CONFIG_TO_LOG_EXPOSURE,
              DeviceConfigTelemetryLogger.sLoggingRateExposure);
      if (clientEvent.mShouldLog) {
        clientEvent.setLoggingId(loggingId);
        clientEvent.setSessionless(sessionless);
        CommonUtils.logEvent(clientEvent);
      }

      MobileConfigBaseClient mobileConfigClient = exposureLogger.mMobileConfigClient;
      Exception exception;
      String message;
      try {
        // A provider client is acquired for each id and released before moving on to the next one.
        ContentResolver contentResolver = mobileConfigClient.mContext.getContentResolver();
        Uri uri = MobileConfigUris.EXPOSURE_URI;
        // The unstable variant returns null when no provider is registered for the uri, a case
        // handled just below.
        ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(uri);
        try {
          if (client == null) {
            mobileConfigClient.reportError("logExposure: ContentProviderClient == null");
            Logger2.logErrorFormat(
                "MobileConfigBaseClient", "Content provider for the mobileconfig service not found");
            // continue skips the release because nothing was acquired.
            continue;
          }
          // The query itself logs the exposure; its result is not needed.
          Closeable cursor =
              client.query(
                  uri, new String[] {sessionless ? "1" : "0"}, loggingId, new String[0], null);
          // The session kind travels as projection "1" or "0" and the id as the selection; the
          // returned cursor is closed at once and any close error is ignored.
          if (cursor != null) {
            try {
              cursor.close();
            } catch (Exception ignored) {
            }
          }
        } catch (Throwable t) {
          // On failure the client is released, any release error is kept as suppressed, and the
          // original throwable is rethrown for the outer handlers to classify.
          if (client != null) {
            try {
              client.release();
            } catch (Throwable releaseError) {
              ThrowableUtils.addSuppressed(t, releaseError);
            }
          }
          // RemoteException, SecurityException and NullPointerException are caught below and
          // affect only this id; any other throwable leaves logExposures and the rest of the batch
          // is not sent.
          throw t;
        }
        // The normal path releases here, and the continue that follows skips the error log at the
        // end of the loop body.
        client.release();
        continue;
      } catch (RemoteException | SecurityException e) {
        exception = e;
        mobileConfigClient.reportException(exception, "logExposure");
        message = "Could not find mobileconfigservice; is the service running?";
      } catch (NullPointerException e) {
        exception = e;
        mobileConfigClient.reportException(exception, "logExposure");
        message = "logExposure: Caught NullPointerException, probably from mobileconfigservice.";
      }
      // Reached only from the two catch blocks, using the message each of them chose.
      Logger2.e("MobileConfigBaseClient", message, exception);
    }
  }

  /** Sends the pending ids of both kinds; ids queued while this runs wait for the next run. */
  @Override
  public final void doWork() {
    Set<String> sessionbased;
    Set<String> sessionless;
    synchronized (mWorkLock) {
      sessionbased = mSessionbasedLoggingIds;
      sessionless = mSessionlessLoggingIds;
      mSessionbasedLoggingIds = ObjectFactory.newHashSet();
      mSessionlessLoggingIds = ObjectFactory.newHashSet();
    }
    // Session-based ids go first; the third argument marks which kind each batch is.
    logExposures(this, sessionbased, false);
    logExposures(this, sessionless, true);
  }
}
