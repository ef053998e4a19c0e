// Stand-in for the maker's annotation library: marks an injector module made by the code generator.
package com.facebook.inject;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface GeneratedInjectorModule {}
