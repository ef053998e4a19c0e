package app.core

/** Where a transport sends its calls and the token it sends (as `Authorization: Bearer`). */
interface GraphQLConfig {
  val url: String?
  val appToken: String?
  val userToken: String?
  val userAgent: String?
}

/** The hardware schema's config: it carries a device token instead of a user token. */
interface NetworkConfig : GraphQLConfig {
  val deviceToken: String?
  override val userToken: String?
    get() = null
}
