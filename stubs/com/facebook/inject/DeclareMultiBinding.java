// Stand-in for the maker's annotation library: declares a set binding.
package com.facebook.inject;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface DeclareMultiBinding {}
