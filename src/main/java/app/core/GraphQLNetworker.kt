package app.core

import core.GraphQLCallback
import core.HttpTransport

/** A transport for one schema; the service sends every operation through it. */
interface GraphQLNetworker : HttpTransport<GraphQLCall<GraphQLCallback>>
