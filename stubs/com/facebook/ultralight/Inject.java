// Stand-in for the maker's annotation library: marks a field or constructor for injection.
package com.facebook.ultralight;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface Inject {}
