package core

import app.core.GraphQLCache
import app.core.GraphQLCall
import app.core.GraphQLRequest
import app.core.GraphQLResponse
import com.google.common.collect.ImmutableMap
import com.lorletix.http.core.base.ApiError
import common.QuerySuccessListener
import java.io.IOException
import java.util.concurrent.Executor
import org.json.JSONObject

/** Sends operations through one schema's transport, by the persisted IDs that options hold. */
open class BaseGraphQLService(
  private val transport: HttpTransport<GraphQLCall<GraphQLCallback>>,
  private val options: GraphQLCache,
) {
  /**
   * The callback for one call: `data` becomes the model; a failed call, `errors`, a bad status or
   * bad JSON reach tokenCallback as an [ApiError].
   */
  open fun <T> fetch(
    request: GraphQLRequest<T>,
    responseType: GraphQLResponseType<T>,
    tokenCallback: TokenCallback,
    executor: Executor,
  ): GraphQLCallback =
    object : GraphQLCallback {
      override fun onFailure(httpRequest: GraphQLCall<GraphQLCallback>, exception: Exception) =
        executor.execute { tokenCallback.onError(ApiError(exception.message, exception)) }

      override fun onResponse(httpRequest: GraphQLCall<GraphQLCallback>, httpResponse: GraphQLResponse?) {
        val model =
          try {
            val raw = httpResponse!!.raw
            val body = JSONObject(raw.body.string())
            val errors = body.optJSONArray("errors")
            if (errors != null || !raw.isSuccessful) {
              throw IOException(errors?.optJSONObject(0)?.optString("message") ?: "HTTP ${raw.code}")
            }
            responseType.parse(body.getJSONObject("data"))
          } catch (e: Exception) {
            return onFailure(httpRequest, e)
          }
        executor.execute { responseType.deliver(model) }
      }
    }

  /** Runs query; an operation with no persisted ID fails at once. Listeners run through handler. */
  fun executeQuery(onError: TokenCallback, onSuccess: QuerySuccessListener, query: CallRequest, handler: Executor) {
    @Suppress("UNCHECKED_CAST") val request = query as GraphQLRequest<Any?>
    val id = options.getQueryId(request.operationName)
    if (id == null) {
      handler.execute { onError.onError(IllegalArgumentException("Unknown operation ${request.operationName}")) }
      return
    }
    val callback = fetch(request, GraphQLResponseType(request.responseClass, onSuccess), onError, handler)
    transport.execute(request, ImmutableMap.of(), ImmutableMap.of<String, Any>("doc_id", id)).enqueue(callback)
  }
}
