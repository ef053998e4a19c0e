// Stand-in for the maker's annotation library: keeps a member from being stripped by the shrinker.
package com.facebook.proguard.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface DoNotStrip {}
