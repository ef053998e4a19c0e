/*
 * Pairs the FBAPoseQuery operation name with a Builder owning its parameters.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

/** Query definition class for the FBAPoseQuery query. */
@GeneratedGraphQL
public class FBAPoseQueryImpl {
    @GeneratedGraphQL
    public class Builder : FBAPoseQuery.Builder {

        @JvmField
        public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()

    }

    public companion object {

        public const val QUERY_NAME: String = "FBAPoseQuery"

    }

}
