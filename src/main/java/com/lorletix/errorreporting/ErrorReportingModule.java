/*
 * Empty injector module for the error-reporting package; it declares no members.
 */
package com.lorletix.errorreporting;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class ErrorReportingModule {

}
