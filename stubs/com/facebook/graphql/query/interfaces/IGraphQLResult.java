// Stand-in for the GraphQL runtime's query result: the answer's model.
package com.facebook.graphql.query.interfaces;

public interface IGraphQLResult<T> {
  T getData();
}
