package com.lorletix.deviceconfigclient;

import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;

/** A unit of background work for the AsyncWorkManager's executor; a failure is logged, not thrown. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class AsyncWorker implements Runnable {
  public final Context mWorkerContext;

  public AsyncWorker(Context context) {
    mWorkerContext = context;
  }

  public abstract void doWork();

  @Override
  public final void run() {
    try {
      doWork();
    } catch (RuntimeException e) {
      DeviceConfigTelemetryLogger.logException(mWorkerContext, e);
    }
  }
}
