/*
 * Marker interface extending GraphQLQueryExecutor; it adds no members of its own.
 */
package com.lorletix.graphql.shared.interfaces;

import app.core.GraphQLQueryExecutor;

public interface ICancelableGraphQLQueryExecutor extends GraphQLQueryExecutor {
}
