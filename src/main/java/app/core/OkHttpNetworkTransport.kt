/*
 * Builds an unsent GraphQL call and returns it; nothing reaches the network until the returned
 * call is enqueued.
 */
package app.core

import com.facebook.graphql.calls.GraphQlCallInput
import com.google.common.collect.ImmutableMap
import core.GraphQLCallback
import java.util.TreeMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Sends an operation as one JSON POST to the config's URL: `extraData` (the persisted `doc_id`)
 * plus `variables`, with the app token as `Authorization: Bearer`.
 */
class OkHttpNetworkTransport(private val config: GraphQLConfig, private val client: OkHttpClient) {
  fun execute(
    request: GraphQLRequest<*>,
    headers: ImmutableMap<String, String>,
    extraData: ImmutableMap<String, Any>,
  ): GraphQLCall<GraphQLCallback> {
    // A TreeMap iterates its keys in sorted order.
    val variables = TreeMap<String, Any>()
    val input = request.variables.input
    GraphQlCallInput.A01(input, input.A00, variables)
    val body = JSONObject(extraData).put("variables", JSONObject(variables))
    // config.url must be set: a null URL throws NullPointerException here, before any call exists.
    val builder =
      Request.Builder().url(config.url!!).post(body.toString().toRequestBody("application/json".toMediaType()))
    // A missing token or agent leaves that header off; the extra headers go last, and because
    // header() replaces, they override an Authorization or User-Agent of the same name.
    config.appToken?.let { builder.header("Authorization", "Bearer $it") }
    config.userAgent?.let { builder.header("User-Agent", it) }
    headers.forEach { (name, value) -> builder.header(name, value) }
    return GraphQLCall(client.newCall(builder.build()))
  }
}
