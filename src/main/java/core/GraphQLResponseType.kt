package core

import app.core.QueryResult
import common.QuerySuccessListener
import org.json.JSONObject

/** Builds the answer's model class from `data` and hands it to the query's listener. */
class GraphQLResponseType<T>(private val modelClass: Class<T>, private val listener: QuerySuccessListener) {
  fun parse(data: JSONObject): T = modelClass.getConstructor(JSONObject::class.java).newInstance(data)

  fun deliver(model: T) = listener.onSuccess(QueryResult(model))
}
