/*
 * Injector module holding an InjectorContext field; nothing in this class sets it.
 */
package com.lorletix.executors;

import app.core.InjectorContext;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class ExecutorsModule {
  public InjectorContext mScopeAwareInjector;
}
