// Stand-in for the maker's annotation library: marks a binding that must be present.
package com.facebook.inject;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface RequiresBinding {}
