package com.lorletix.http.core.interceptor;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;

/**
 * Module providing network interceptors
 */
@InjectorModule
@Nullsafe(Nullsafe.Mode.LOCAL)
public class InterceptorModule {
}
