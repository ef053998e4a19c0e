package core

import app.core.GraphQLRequest
import com.google.common.collect.ImmutableMap

/** Turns an operation into a call of type R, ready to send. */
interface HttpTransport<R> {
  fun execute(
    request: GraphQLRequest<*>,
    headers: ImmutableMap<String, String>,
    extraData: ImmutableMap<String, Any>,
  ): R
}
