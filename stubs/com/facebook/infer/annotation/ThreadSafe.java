// Stand-in for the maker's annotation library: marks a class as safe to share across threads.
package com.facebook.infer.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface ThreadSafe {}
