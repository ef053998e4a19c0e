// Stand-in for the maker's annotation library: names the GraphQL field a model getter reads.
package com.facebook.graphql.modelutil;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
public @interface GraphQLField {
  String field();

  String fieldType();

  String graphQLType();

  String scheme();
}
