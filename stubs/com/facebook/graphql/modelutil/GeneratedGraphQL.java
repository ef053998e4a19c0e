// Stand-in for the maker's annotation library: marks a generated GraphQL model.
package com.facebook.graphql.modelutil;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface GeneratedGraphQL {}
