/*
 * Empty injector module for the direct-boot package; it declares no members.
 */
package com.lorletix.directboot;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DirectBootModule {
}
