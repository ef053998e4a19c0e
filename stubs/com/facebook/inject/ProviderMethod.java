// Stand-in for the maker's annotation library: marks a method that provides a binding.
package com.facebook.inject;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface ProviderMethod {}
