// Stand-in for the maker's annotation library: marks a class that provides bindings to the injector.
package com.facebook.inject;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface InjectorModule {}
