package com.lorletix.content;

import android.provider.DocumentsProvider;

/**
 * Documents-provider counterpart that declares the same waitForAppInit and doInitialization hooks.
 */
public abstract class OculusPublicDocumentProvider extends DocumentsProvider {

  /** Initialization is left to the subclass's first call: the app is not up yet here. */
  @Override
  public boolean onCreate() {
    return true;
  }

  public abstract void waitForAppInit();

  public abstract void doInitialization();
}
