package common

import app.core.QueryResult

/** Hears a query's model. */
interface QuerySuccessListener {
  fun onSuccess(t: QueryResult)
}
