package app.core

import okhttp3.Response

/** The HTTP answer to a GraphQL call. */
class GraphQLResponse(@JvmField val raw: Response)
