package app.core

import com.facebook.graphql.query.interfaces.IGraphQLResult

/** A successful answer: the response model built from `data`. */
class QueryResult(private val data: Any?) : IGraphQLResult<Any?> {
  override fun getData(): Any? = data
}
