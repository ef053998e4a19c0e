/*
 * Injector module holding only an InjectorContext field that this class never sets or reads.
 */
package com.lorletix.perflogs.impl.noop;

import app.core.InjectorContext;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class NoOpPerformanceLoggerModule {
  public InjectorContext _UL_mScopeAwareInjector;
}
