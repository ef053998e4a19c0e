package app.core

/** Maps an operation name to the persisted query ID that the server knows it by. */
interface GraphQLCache {
  fun getQueryId(operationName: String): String?
}

/** Used when no ID file could be read: it knows no operation, so each one goes to the error path. */
class GraphQLCacheImpl(capacity: Int) : GraphQLCache {
  override fun getQueryId(operationName: String): String? = null
}
