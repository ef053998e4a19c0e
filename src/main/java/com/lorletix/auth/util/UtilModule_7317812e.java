/*
 * Empty injector module class with local Nullsafe checking and no members.
 */
package com.lorletix.auth.util;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class UtilModule_7317812e {
}
