package com.lorletix.content;

import core.ThrowHelper;

import android.provider.DocumentsProvider;

/**
 * Documents-provider counterpart that declares the same waitForAppInit and doInitialization hooks.
 */
public abstract class OculusPublicDocumentProvider extends DocumentsProvider {

  public OculusPublicDocumentProvider() {
    throw ThrowHelper.createAndThrow();
  }

  @Override
  public boolean onCreate() {
    throw ThrowHelper.createAndThrow();
  }

  public abstract void waitForAppInit();

  public abstract void doInitialization();
}
