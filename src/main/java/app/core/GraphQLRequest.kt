package app.core

import core.CallRequest

/**
 * One GraphQL operation to send: its name (the key into the persisted-ID file), its variables and
 * the model class its `data` answer is built into.
 */
class GraphQLRequest<T>(
  override val operationName: String,
  @JvmField val variables: GraphQlCallWrapper,
  @JvmField val responseClass: Class<T>,
  cacheKey: Any?,
  callerContext: Any?,
  isMutation: Boolean,
  @JvmField val schema: String,
) : CallRequest
