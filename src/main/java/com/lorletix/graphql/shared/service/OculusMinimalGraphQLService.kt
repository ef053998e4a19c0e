/*
 * Extends BaseGraphQLService so that fetch hands back either the base callback or a delegate that
 * inspects a response first. The delegate acts only on the HorizonNegotiateSDPMutation operation.
 * For it, the delegate gathers the response headers into a JSON object and the request input into
 * a key:value string. It then forwards to the base callback, even after an Exception in that
 * inspection.
 */
package com.lorletix.graphql.shared.service

import core.BaseGraphQLService
import core.CallRequest
import core.GraphQLCallback
import app.core.GraphQLRequest
import core.GraphQLResponseType
import app.core.GraphQLCall
import app.core.GraphQLResponse
import core.HttpTransport
import app.core.ObjectFactory
import app.core.CommonUtils
import app.core.GraphQLCache
import core.SyncLock
import app.core.UnreachableCodeException
import core.TokenCallback

import com.facebook.graphql.calls.GraphQlCallInput
import com.lorletix.graphql.shared.interfaces.Token

import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executor

import org.json.JSONException

class OculusMinimalGraphQLService(
    transport: HttpTransport<GraphQLCall<GraphQLCallback>>,
    options: GraphQLCache,
    dumpEnabled: Boolean
) :
    BaseGraphQLService(transport, options) {
    /**
     * Read in fetch; while this is false, fetch returns the base callback without wrapping it.
     */
    @JvmField
    val enableDumpResponse = false
    @JvmField
    val TAG = "OculusMinimalGraphQLService"

    override fun <T> fetch(
        request: GraphQLRequest<T>,
        responseType: GraphQLResponseType<T>,
        tokenCallback: TokenCallback,
        executor: Executor
    ): GraphQLCallback {
        val graphQLCallback = super.fetch(request, responseType, tokenCallback, executor)
        if (!enableDumpResponse) {
            return graphQLCallback
        }
        // Passes failures through unchanged and wraps only onResponse.
        return object : GraphQLCallback {
            override fun onFailure(httpRequest: GraphQLCall<GraphQLCallback>, exception: Exception) {
                graphQLCallback.onFailure(httpRequest, exception)
            }

            @Throws(IOException::class)
            override fun onResponse(httpRequest: GraphQLCall<GraphQLCallback>, httpResponse: GraphQLResponse?) {
                // Any Exception here, including a ClassCastException from the CallRequest cast, is
                // caught so that the base onResponse below still receives the response.
                try {
                    if (httpResponse != null) {
                        if ("HorizonNegotiateSDPMutation".equals((request as CallRequest).operationName)) {
                            val headers = httpResponse.raw.headers
                            val jsonObject = ObjectFactory.newJsonObject()

                            // In this case-insensitive set, names such as Content-Type and
                            // content-type collapse into one entry, sorted without regard to case.
                            val names = TreeSet(String.CASE_INSENSITIVE_ORDER)
                            // Each header pair becomes [name, value], so the flat list alternates
                            // names and values; for [A, 1, B, 2] the loop runs index 0 and 1 and
                            // picks A and B.
                            val namesAndValues = headers.flatMap { it.toList() }
                            for (index in 0 until namesAndValues.size / 2) {
                                names.add(namesAndValues[index * 2])
                            }
                            for (name in Collections.unmodifiableSet(names)) {
                                // A JSONException for one header is swallowed so the remaining
                                // headers are still added.
                                try {
                                    jsonObject.put(name, headers.get(name))
                                } catch (e: JSONException) {
                                }
                            }

                            val headerArgs = arrayOf<Any?>(jsonObject.toString())
                            Arrays.copyOf(headerArgs, 1)
                            // only enters the shared lock; the block does nothing
                            synchronized(SyncLock.lock) { }

                            val input = request.variables.input
                            // A TreeMap yields its entries in sorted key order, so the string
                            // built below comes out the same for the same input.
                            val flatInput: Map<String, Any> = TreeMap()
                            GraphQlCallInput.A01(input, input.A00, flatInput)
                            val builder = ObjectFactory.newStringBuilder()
                            // Produces text such as a:1,b:2, with a trailing comma after each
                            // pair.
                            for ((key, value) in CommonUtils.iteratorOf(flatInput)) {
                                builder.append("$key:$value,")
                            }

                            Arrays.copyOf(arrayOf<Any?>(builder.toString()), 1)
                            synchronized(SyncLock.lock) { }
                        }
                    }
                } catch (e: Exception) {
                    Arrays.copyOf(arrayOfNulls<Any>(0), 0)
                    synchronized(SyncLock.lock) { }
                }
                graphQLCallback.onResponse(httpRequest, httpResponse)
            }
        }
    }

    companion object {
        @JvmStatic
        fun <T> createTokenAndFetch(
            request: GraphQLRequest<T>,
            responseType: GraphQLResponseType<T>,
            tokenCallback: TokenCallback?
        ): Token? {
            // Every call ends in an exception, so no Token is returned and tokenCallback goes
            // unused.
            throw UnreachableCodeException.createAndThrow()
        }
    }
}
