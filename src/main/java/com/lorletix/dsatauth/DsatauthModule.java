/*
 * Empty injector module for the dsatauth package; it declares no members.
 */
package com.lorletix.dsatauth;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DsatauthModule {

}
