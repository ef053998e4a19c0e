/*
 * Base provider that accepts writes from every caller. Its initialization first blocks until
 * attachInfo has run and the shared app-init lock reports initialized, then runs the subclass's
 * doInitialization. waitForAppInit awaits the attach latch and sets AppContext from the
 * application context if it is unset. It then waits on the lock's monitor. Interrupts are rethrown
 * as runtime exceptions.
 */
package com.lorletix.content;

import app.core.AppContext;
import app.core.CommonUtils;
import app.core.FeatureFlags;
import app.core.ObjectFactory;

import android.app.Application;
import android.content.Context;
import android.content.pm.ProviderInfo;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.secure.content.base.AbstractContentProvider;
import com.lorletix.common.init.AppInitLock;

import java.util.concurrent.CountDownLatch;

@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusPublicContentProvider extends AbstractContentProvider {

  public static final String TAG = "OculusPublicContentProvider";

  public final CountDownLatch mHasAttachedContextSignal = new CountDownLatch(1);

  /** Public: every app may call. */
  @Override
  public boolean onCheckWritePermissions() {
    return true;
  }

  @Override
  public void attachInfo(Context context, ProviderInfo info) {
    super.attachInfo(context, info);
    // The latch is counted down after super.attachInfo, so waiters resume with the context
    // attached.
    mHasAttachedContextSignal.countDown();
  }

  @Override
  public final void onInitialize() {
    waitForAppInit();
    doInitialization();
  }

  public abstract void doInitialization();

  // Blocks until the provider is attached and the application has finished initializing.
  public void waitForAppInit() {
    try {
      mHasAttachedContextSignal.await();
      Context context = getContext();
      if (context == null) {
        throw ObjectFactory.newAssertionError();
      }

      if (AppContext.application == null) {
        // AppContext is set only while it is still null, so a value set earlier is kept.
        AppContext.set((Application) context.getApplicationContext());
      }

      final AppInitLock initLock = CommonUtils.getValue(FeatureFlags.APP_INIT_LOCK_ENTRY);
      synchronized (initLock) {
        // The loop rechecks the flag after every wakeup, including spurious ones. Whoever sets
        // initialized must call notify on this same lock object.
        while (!initLock.initialized) {
          try {
            initLock.wait();
          } catch (InterruptedException e) {
            throw ObjectFactory.newRuntimeExceptionFromCause(e);
          }
        }
      }
    } catch (InterruptedException e) {
      throw ObjectFactory.newRuntimeExceptionFromCause(e);
    }
  }
}
