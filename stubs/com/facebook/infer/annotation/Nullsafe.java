// Stand-in for the maker's annotation library: marks a class as checked for null safety.
package com.facebook.infer.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface Nullsafe {
  Mode value();

  enum Mode {
    LOCAL,
    RUNTIME
  }
}
