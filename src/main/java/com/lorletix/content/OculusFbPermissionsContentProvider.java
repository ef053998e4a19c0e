/*
 * Base provider that accepts calls from its own process and releases a one-shot latch once
 * attachInfo has run. On initialization it waits for app startup only when mWaitForAppInit is set,
 * then runs the subclass setup. Subclasses supply setWaitForAppInit, waitForAppInit and
 * doInitialization.
 */
package com.lorletix.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.annotation.VisibleForTesting;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.CountDownLatch;

@SuppressLint("BadSuperClassContentProvider.FamilyContentProvider")
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusFbPermissionsContentProvider extends AbstractOculusContentProvider {

  public static final String TAG = "OculusFbPermissionsContentProvider";

  public CountDownLatch mHasAttachedContextSignal;
  public boolean mWaitForAppInit;

  public OculusFbPermissionsContentProvider() {
    mHasAttachedContextSignal = new CountDownLatch(1);
  }

  @Override
  public final boolean allowOwnCallingProcess() {
    return true;
  }

  public abstract void setWaitForAppInit(boolean waitForAppInit);

  @Override
  public void attachInfo(Context context, ProviderInfo info) {
    super.attachInfo(context, info);
    // The latch is released only after super.attachInfo, so anything waiting on it resumes with
    // the context already attached.
    mHasAttachedContextSignal.countDown();
  }

  /** Waits for the app only when the subclass asked to, then initializes. */
  @VisibleForTesting
  @Override
  public final void onInitialize() {
    // The flag defaults to false, so unless a subclass sets it, doInitialization runs at once.
    if (mWaitForAppInit) {
      waitForAppInit();
    }
    doInitialization();
  }

  public abstract void doInitialization();

  public abstract void waitForAppInit();
}
