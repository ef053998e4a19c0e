package app.core

import org.json.JSONObject

/** Base of the generated GraphQL models: each model reads its fields from the JSON it was built from. */
open class GraphQLModel(@JvmField val mRawModel: JSONObject)
