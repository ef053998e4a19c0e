// Stand-in for the maker's annotation library: tells the injector's parser to skip a class.
package com.facebook.inject.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface SkipStaticInjectorParsing {}
