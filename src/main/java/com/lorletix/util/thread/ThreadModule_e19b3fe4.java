/*
 * Empty class marked as an injector module, holding only a no-argument constructor.
 */
package com.lorletix.util.thread;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class ThreadModule_e19b3fe4 {

  public ThreadModule_e19b3fe4() {}
}
