/*
 * Abstract holder whose only member is a public GraphQL call field typed to QueryResult.
 */
package com.lorletix.graphql.shared.interfaces;

import app.core.GraphQLCall;
import app.core.QueryResult;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class Token {

  public GraphQLCall<QueryResult> mCall;
}
