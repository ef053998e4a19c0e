/*
 * Class-file-retained annotation, placed on types or methods, that carries an optional string key
 * and a key type, both defaulting to none.
 */
package com.facebook.inject.statics;

import app.core.BoundKeyType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface BoundSetStatic {
  // "_UL_NONE" marks that no string key was given.
  String defaultStringKey() default "_UL_NONE";

  BoundKeyType keyType() default BoundKeyType.NONE;
}
