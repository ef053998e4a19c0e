/*
 * Empty class marked as a generated injector module, with Nullsafe checking applied locally.
 */
package com.lorletix.auth.storage;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.GeneratedInjectorModule;

@GeneratedInjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class GeneratedStorageModule_69df05fb {
}
