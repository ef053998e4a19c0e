package core

import app.core.GraphQLCall
import app.core.GraphQLResponse
import java.io.IOException

/** Hears the HTTP answer of one call. */
interface GraphQLCallback {
  fun onFailure(httpRequest: GraphQLCall<GraphQLCallback>, exception: Exception)

  @Throws(IOException::class)
  fun onResponse(httpRequest: GraphQLCall<GraphQLCallback>, httpResponse: GraphQLResponse?)
}
