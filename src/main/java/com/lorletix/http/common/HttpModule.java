/*
 * Injector module that, as shown, declares just a log tag and a public injector-context field,
 * with no provider methods.
 */
package com.lorletix.http.common;

import app.core.InjectorContext;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@Nullsafe(Nullsafe.Mode.LOCAL)
@InjectorModule
public class HttpModule {

  public static final String TAG = "HttpModule";
  public InjectorContext _UL_mScopeAwareInjector;
}
