// Stand-in for the maker's annotation library: names the scope that keeps a binding's instance.
package com.facebook.inject;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface ScopedOn {
  Class<?> value();
}
