/*
 * Empty module class that only carries the generated-injector and null-safety annotations.
 */
package com.lorletix.userserver.managerservice;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.GeneratedInjectorModule;

@GeneratedInjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class GeneratedOculusUserManagerModuleKt {
}
