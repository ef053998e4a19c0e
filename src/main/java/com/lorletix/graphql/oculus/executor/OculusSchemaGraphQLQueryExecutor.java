/*
 * Query executor for the oculus schema. It wraps a schema networker and a GraphQL cache in an
 * OculusMinimalGraphQLService, created once in the constructor. When the caller passes no cache,
 * it substitutes a GraphQLCacheImpl, so the service always receives a non-null cache.
 */
package com.lorletix.graphql.oculus.executor;

import app.core.BaseGraphQLQueryExecutor;
import app.core.GraphQLCache;
import app.core.GraphQLCacheImpl;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.graphql.oculus.interfaces.IOculusGraphQLOculusSchemaNetworker;
import com.lorletix.graphql.shared.interfaces.ICancelableGraphQLQueryExecutor;
import com.lorletix.graphql.shared.service.OculusMinimalGraphQLService;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class OculusSchemaGraphQLQueryExecutor
  extends BaseGraphQLQueryExecutor
  implements ICancelableGraphQLQueryExecutor {

  public static final String TAG = "OculusSchemaGraphQLQueryExecutor";

  public final OculusMinimalGraphQLService mMinimalGraphQLService;

  public OculusSchemaGraphQLQueryExecutor(
    IOculusGraphQLOculusSchemaNetworker networker,
    @Nullable GraphQLCache graphQLCache,
    boolean isThreadSafe) {
    // Reassigns the parameter so that the service call below never sees null.
    if (graphQLCache == null) {
      graphQLCache = new GraphQLCacheImpl(0);
    }
    mMinimalGraphQLService = new OculusMinimalGraphQLService(
      networker,
      graphQLCache,
      false);
  }
}
