// Stand-in for the maker's annotation library: qualifies a binding as application-scoped.
package com.facebook.inject;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface ForAppScope {}
