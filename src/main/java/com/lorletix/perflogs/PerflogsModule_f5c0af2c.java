/*
 * Empty injector-marked module class with no bindings or members.
 */
package com.lorletix.perflogs;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class PerflogsModule_f5c0af2c {
}
