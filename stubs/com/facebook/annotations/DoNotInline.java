// Stand-in for the maker's annotation library: asks the optimizer not to inline a method.
package com.facebook.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface DoNotInline {}
