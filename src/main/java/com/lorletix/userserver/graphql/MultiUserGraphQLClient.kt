/*
 * Sends GraphQL queries over OkHttp against two schemas, and can put a debug trust manager on an
 * OkHttp builder. Each run function builds a new OkHttpClient and wraps a schema-specific
 * networker config in an HttpNetworkTransport. It sets that transport on a fresh networker and
 * gets an executor for it. It then turns the caller's AsyncCallback into a success listener and an
 * error listener and calls executeQuery with DefaultHandler. The ForClient variants differ from
 * the plain ones only in reading the token and context from a MultiUserGraphQLClient instead of
 * taking them as arguments.
 */
package com.lorletix.userserver.graphql

import android.content.Context
import com.facebook.graphql.query.interfaces.IGraphQLResult
import com.lorletix.graphql.hardware.executor.nodi.HardwareSchemaGraphQLQueryExecutorNoDI
import com.lorletix.graphql.hardware.okhttp.HardwareSchemaOkHttpNetworker
import com.lorletix.graphql.hardware.okhttp.`HardwareSchemaOkHttpNetworker$1`
import com.lorletix.graphql.oculus.executor.OculusSchemaGraphQLQueryExecutor
import com.lorletix.graphql.oculus.impl.OculusSchemaGraphQLPersistedQueryIDProvider
import com.lorletix.graphql.oculus.okhttp.OculusSchemaOkHttpNetworker
import com.lorletix.http.core.endpoint.EndpointModule
import app.core.AsyncCallback
import app.core.CommonUtils
import app.core.DebugTrustManager
import common.DefaultHandler
import okhttp3.OkHttpClient.Builder as HttpClientBuilder
import app.core.HttpUtil
import app.core.OkHttpNetworkTransport as HttpNetworkTransport
import app.core.Logger2
import app.core.ObjectFactory
import app.core.DefaultTrustManager as PlatformTrustManager
import core.TokenCallback as QueryErrorListener
import core.CallRequest as QueryRequest
import app.core.QueryResult
import common.QuerySuccessListener
import app.core.BaseTrustManager as TrustManagerDelegate
import java.io.IOException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.X509TrustManager
import org.json.JSONException

/**
 * Holds a Context and an access token so the ForClient functions can take one object. The class
 * has no methods of its own, and both fields are read-only.
 */
class MultiUserGraphQLClient(@JvmField val context: Context, @JvmField val accessToken: String) {

  companion object {
    const val CALL_SITE = "Example Headset"
    /**
     * Appended to EndpointModule's graph endpoint to form the server URL, and only in the
     * hardware-schema functions.
     */
    const val PATH_GRAPHQL = "graphql"

    const val GRAPH_API_ENDPOINT = "https://graph.example"

    /** Run a query against the oculus schema */
    fun <T> runOculusQuery(
      context: Context,
      query: QueryRequest,
      callback: AsyncCallback<IGraphQLResult<T>>,
      accessToken: String,
    ) {
      val builder = HttpClientBuilder()
      // Every query builds its own OkHttp client from a fresh builder. Nothing is reused between
      // calls.
      val okHttpClient =
        builder.build()
      // The oculus config is given only the token; no server URL is built or passed on this path,
      // unlike the hardware functions.
      val networkTransport =
        OculusSchemaOkHttpNetworker.Config(
          accessToken,
        )
      val networker = OculusSchemaOkHttpNetworker()
      // The transport is set before the networker reaches the executor below, so the executor gets
      // a networker already bound to this call's client and token.
      networker.mOkHttpNetworkTransport =
        HttpNetworkTransport(networkTransport, okHttpClient)
      // The application context is passed on rather than the caller's context, so the provider and
      // executor keep no reference to a shorter-lived context.
      val appContext = context.applicationContext
      val oculusSchemaQueryExecutor =
        synchronized(OculusSchemaGraphQLQueryExecutor::class.java) {
          val queryIdProvider =
            try {
              // If loading the persisted query IDs throws IOException or JSONException, the error
              // is logged and the provider becomes null, and the executor is built without one.
              // Any other exception reaches the caller of runOculusQuery.
              OculusSchemaGraphQLPersistedQueryIDProvider(
                appContext,
                "oculus-android-oculus-schema",
              )
            } catch (e: IOException) {
              Logger2.errorf(
                OculusSchemaGraphQLQueryExecutor.TAG,
                e,
                "Failed to initialize query ID provider",
              )
              null
            } catch (e: JSONException) {
              Logger2.errorf(
                OculusSchemaGraphQLQueryExecutor.TAG,
                e,
                "Failed to initialize query ID provider",
              )
              null
            }
          OculusSchemaGraphQLQueryExecutor(networker, queryIdProvider, false)
        }
      val onSuccessCallback =
        object : QuerySuccessListener {
          // The erased cast lets an untyped QueryResult reach an AsyncCallback declared for
          // IGraphQLResult<T>. T is not checked at runtime, so a type mismatch shows up only where
          // the caller uses the result.
          @Suppress("UNCHECKED_CAST")
          override fun onSuccess(t: QueryResult) {
            (callback as AsyncCallback<Any>).onSuccess(t)
          }
        }
      val onErrorCallback =
        object : QueryErrorListener {
          override fun onError(tr: Throwable) {
            // The throwable is forwarded unchanged, so the caller's onFailure sees exactly what
            // the executor reported.
            callback.onFailure(tr)
          }
        }
      val handler = DefaultHandler
      // The error listener comes first in the argument order and the success listener second, the
      // same order used in the other three run functions.
      oculusSchemaQueryExecutor.mMinimalGraphQLService.executeQuery(
        onErrorCallback,
        onSuccessCallback,
        query,
        handler,
      )
    }

    /** Run a query against the hardware schema */
    fun <T> runHardwareQuery(
      context: Context,
      query: QueryRequest,
      callback: AsyncCallback<IGraphQLResult<T>>,
      accessToken: String,
    ) {
      val builder = HttpClientBuilder()
      val okHttpClient =
        builder.build()
      val endpoint = EndpointModule.getGraphEndpoint()
      // The endpoint and the path segment are joined by CommonUtils.concat using a fresh
      // StringBuilder, so no buffer is shared between calls.
      val serverUrl =
        CommonUtils.concat(
          endpoint,
          PATH_GRAPHQL,
          ObjectFactory.newStringBuilder(),
        )
      val networkTransport =
        `HardwareSchemaOkHttpNetworker$1`(
          serverUrl,
          accessToken,
        )
      val networker = HardwareSchemaOkHttpNetworker()
      networker.mOkHttpNetworkTransport =
        HttpNetworkTransport(networkTransport, okHttpClient)
      // Unlike the oculus path, the executor comes from getInstance, which receives the
      // application context and this call's networker each time.
      val instance =
        HardwareSchemaGraphQLQueryExecutorNoDI.getInstance(
          context.applicationContext,
          networker,
        )
      val onSuccessCallback =
        object : QuerySuccessListener {
          @Suppress("UNCHECKED_CAST")
          override fun onSuccess(t: QueryResult) {
            (callback as AsyncCallback<Any>).onSuccess(t)
          }
        }
      val onErrorCallback =
        object : QueryErrorListener {
          override fun onError(tr: Throwable) {
            callback.onFailure(tr)
          }
        }
      val handler = DefaultHandler
      instance.minimalGraphQLService.executeQuery(onErrorCallback, onSuccessCallback, query, handler)
    }

    /** Run a query against the oculus schema with the args from a MultiUserGraphQLClient */
    fun <T> runOculusQueryForClient(
      query: QueryRequest,
      callback: AsyncCallback<IGraphQLResult<T>>,
      client: MultiUserGraphQLClient,
    ) {
      val builder = HttpClientBuilder()
      val okHttpClient =
        builder.build()
      // The token comes from the client object, so one client instance keeps one user's token
      // across repeated queries.
      val tokenForQuery = client.accessToken
      val networkTransport = OculusSchemaOkHttpNetworker.Config(tokenForQuery)
      val networker = OculusSchemaOkHttpNetworker()
      networker.mOkHttpNetworkTransport =
        HttpNetworkTransport(networkTransport, okHttpClient)
      val appContext = client.context.applicationContext
      // Takes the same class-level lock as runOculusQuery, so both oculus entry points serialize
      // against each other.
      val oculusSchemaQueryExecutor =
        synchronized(OculusSchemaGraphQLQueryExecutor::class.java) {
          val queryIdProvider =
            try {
              OculusSchemaGraphQLPersistedQueryIDProvider(
                appContext,
                "oculus-android-oculus-schema",
              )
            } catch (e: IOException) {
              Logger2.errorf(
                OculusSchemaGraphQLQueryExecutor.TAG,
                e,
                "Failed to initialize query ID provider",
              )
              null
            } catch (e: JSONException) {
              Logger2.errorf(
                OculusSchemaGraphQLQueryExecutor.TAG,
                e,
                "Failed to initialize query ID provider",
              )
              null
            }
          OculusSchemaGraphQLQueryExecutor(networker, queryIdProvider, false)
        }
      val onSuccessCallback =
        object : QuerySuccessListener {
          @Suppress("UNCHECKED_CAST")
          override fun onSuccess(t: QueryResult) {
            (callback as AsyncCallback<Any>).onSuccess(t)
          }
        }
      val onErrorCallback =
        object : QueryErrorListener {
          override fun onError(t: Throwable) {
            callback.onFailure(t)
          }
        }
      val handler = DefaultHandler
      oculusSchemaQueryExecutor.mMinimalGraphQLService.executeQuery(
        onErrorCallback,
        onSuccessCallback,
        query,
        handler,
      )
    }

    /** Run a query against the hardware schema with the args from a MultiUserGraphQLClient */
    fun <T> runHardwareQueryForClient(
      query: QueryRequest,
      callback: AsyncCallback<IGraphQLResult<T>>,
      client: MultiUserGraphQLClient,
    ) {
      val builder = HttpClientBuilder()
      val okHttpClient =
        builder.build()
      // Builds the server URL exactly as runHardwareQuery does; only the token and context sources
      // differ.
      val endpoint = EndpointModule.getGraphEndpoint()
      val serverUrl =
        CommonUtils.concat(
          endpoint,
          PATH_GRAPHQL,
          ObjectFactory.newStringBuilder(),
        )
      val token = client.accessToken
      val networkTransport =
        `HardwareSchemaOkHttpNetworker$1`(serverUrl, token)
      val networker = HardwareSchemaOkHttpNetworker()
      networker.mOkHttpNetworkTransport =
        HttpNetworkTransport(networkTransport, okHttpClient)
      val instance =
        HardwareSchemaGraphQLQueryExecutorNoDI.getInstance(
          client.context.applicationContext,
          networker,
        )
      val onSuccessCallback =
        object : QuerySuccessListener {
          @Suppress("UNCHECKED_CAST")
          override fun onSuccess(t: QueryResult) {
            (callback as AsyncCallback<Any>).onSuccess(t)
          }
        }
      val onErrorCallback =
        object : QueryErrorListener {
          override fun onError(tr: Throwable) {
            callback.onFailure(tr)
          }
        }
      val handler = DefaultHandler
      instance.minimalGraphQLService.executeQuery(onErrorCallback, onSuccessCallback, query, handler)
    }

    /**
     * Changes the given builder only when the diagnostics property passes the length check. It
     * then installs a DebugTrustManager that wraps a platform trust manager. Otherwise the builder
     * is left as it was.
     */
    fun configureTrustManagers(builder: HttpClientBuilder?) {
      val cert = CommonUtils.getProperty("diagnostics.debug.ondemand_token")
      // The branch depends on CommonUtils.isPositive accepting the property's length; only the
      // length of the value is used, never its content.
      if (CommonUtils.isPositive(cert.length)) {
        val trustManagers = arrayOf<X509TrustManager>(PlatformTrustManager())
        // Casting slot 0 to TrustManagerDelegate requires PlatformTrustManager to be one, or a
        // ClassCastException is thrown. Overwriting the same slot means the wrapper is the only
        // trust manager passed to HttpUtil.
        val platformTrustManager = trustManagers[0] as TrustManagerDelegate
        trustManagers[0] = DebugTrustManager(platformTrustManager)
        try {
          HttpUtil.configureTrustManagers(
            builder,
            trustManagers,
          )
        } catch (e: KeyManagementException) {
          // Both checked setup exceptions are rethrown as runtime exceptions with the same message
          // and the original as cause, so callers need not declare them.
          throw ObjectFactory.newRuntimeException(
            "failed to setup ssl socket factory",
            e,
          )
        } catch (e2: NoSuchAlgorithmException) {
          throw ObjectFactory.newRuntimeException(
            "failed to setup ssl socket factory",
            e2,
          )
        }
      }
    }
  }
}
