/*
 * Empty injector module for the error-reporting interfaces; it declares no members.
 */
package com.lorletix.errorreporting.interfaces;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class InterfacesModule {

}
