package app.core

import core.GraphQLCallback
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** One sent GraphQL call; T only types what its answer is for. */
class GraphQLCall<T>(@JvmField val call: Call) {
  /** Sends the call; the callback hears the HTTP answer or the failure on OkHttp's thread. */
  fun enqueue(callback: GraphQLCallback) {
    @Suppress("UNCHECKED_CAST") val self = this as GraphQLCall<GraphQLCallback>
    call.enqueue(object : Callback {
      override fun onFailure(call: Call, e: IOException) = callback.onFailure(self, e)

      override fun onResponse(call: Call, response: Response) =
        response.use { callback.onResponse(self, GraphQLResponse(it)) }
    })
  }
}
