/*
 * Empty class marked as a generated injector module, with only a no-argument constructor.
 */
package com.lorletix.util.network;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.GeneratedInjectorModule;

@GeneratedInjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class GeneratedNetworkModule_f59b2563 {

  public GeneratedNetworkModule_f59b2563() {}
}
