/*
 * Backs the unblock-mutation response types with classes that each pass their JSONObject to the
 * shared base model and add no members of their own. The nested class implements the nested
 * interface at the matching path.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@ThreadSafe
@GeneratedGraphQL
internal class UnblockUserMutationResponseImpl @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), UnblockUserMutationResponse {
    @ThreadSafe
    @GeneratedGraphQL
    class UserUnblock @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), UnblockUserMutationResponse.UserUnblock
}
