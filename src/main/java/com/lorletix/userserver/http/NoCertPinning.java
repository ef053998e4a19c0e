/*
 * Qualifier annotation kept in class files but, with CLASS retention, not readable through
 * reflection.
 */
package com.lorletix.userserver.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.CLASS)
@Qualifier
@Documented
public @interface NoCertPinning {}
