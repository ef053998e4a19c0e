/*
 * Runtime-retained qualifier annotation that tells apart injected bindings of the same type.
 */
package com.lorletix.userserver.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@Documented
public @interface HardwareApi {}
