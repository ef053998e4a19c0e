/*
 * Executor that runs tasks on a scheduled thread pool, four threads by default. The pool is
 * exposed through the ManagedScheduledExecutor interface. Each instance also owns a
 * UiThreadExecutor that posts tasks to a handler taken from CommonUtils. getInstance lazily
 * creates one shared instance under the class lock.
 */
package com.lorletix.executors;

import app.core.CommonUtils;
import app.core.ManagedScheduledExecutor;
import app.core.ScheduledExecutorAdapter;

import android.os.Handler;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class OculusThreadExecutor implements Executor {

  public final ManagedScheduledExecutor mExecutorService;

  public static final int DEFAULT_MAXIMUM_POOL_SIZE = 4;
  public final UiThreadExecutor mUiThreadExecutor = new UiThreadExecutor();
  public @Nullable static OculusThreadExecutor sInstance = null;

  public OculusThreadExecutor() {
    this(DEFAULT_MAXIMUM_POOL_SIZE);
  }

  public OculusThreadExecutor(int maximumPoolSize) {
    // newScheduledThreadPool treats the argument as its core size. A negative value throws
    // IllegalArgumentException.
    ScheduledExecutorService internalExecutor = Executors.newScheduledThreadPool(
      maximumPoolSize);

    // A pool that already implements the managed interface is used as-is; otherwise the adapter
    // wraps it, so the field always has the managed type.
    if (internalExecutor instanceof ManagedScheduledExecutor) {
      mExecutorService = (ManagedScheduledExecutor) internalExecutor;
    } else {
      mExecutorService = new ScheduledExecutorAdapter(internalExecutor);
    }
  }

  /** The shared executor, also handed out by the injector. */
  public static synchronized OculusThreadExecutor getInstance() {
    // The synchronized method ensures concurrent first calls still create only one instance.
    if (sInstance == null) {
      sInstance = new OculusThreadExecutor();
    }
    return sInstance;
  }

  @Override
  public final void execute(Runnable command) {
    // Delegates straight to the pool, so tasks run on pool threads in no guaranteed order.
    mExecutorService.execute(command);
  }

  public static class UiThreadExecutor implements Executor {
    public final Handler mHandler;

    UiThreadExecutor() {
      mHandler = CommonUtils.getMainHandler();
    }

    @Override
    public final void execute(Runnable command) {
      // The command runs later on the handler's looper thread, in the order it was posted.
      mHandler.post(command);
    }
  }

}
