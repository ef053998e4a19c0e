/*
 * Wraps a JSONObject as a ProfileIdFromUserNameQueryResponse by handing the object to
 * BaseGraphQlModel's constructor; the class declares no members of its own.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as BaseGraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfileIdFromUserNameQueryResponseImpl @DoNotStrip constructor(`object`: JSONObject) : BaseGraphQlModel(`object`),
  ProfileIdFromUserNameQueryResponse {
}
