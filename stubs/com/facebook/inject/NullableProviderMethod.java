// Stand-in for the maker's annotation library: marks a provider method that may return null.
package com.facebook.inject;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface NullableProviderMethod {}
