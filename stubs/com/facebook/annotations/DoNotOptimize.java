// Stand-in for the maker's annotation library: asks the optimizer to leave a member alone.
package com.facebook.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface DoNotOptimize {}
