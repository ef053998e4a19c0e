/*
 * Builds the executor for the hardware schema and shares it per networker: getInstance returns the
 * cached executor when the same networker object is passed, and otherwise builds and caches a new
 * one. Building loads a persisted-query provider named by PROVIDER_NAME and wires it, together
 * with the networker, into minimalGraphQLService.
 */
package com.lorletix.graphql.hardware.executor.nodi

import android.content.Context
import app.core.BaseGraphQLQueryExecutor
import app.core.ObjectFactory
import com.facebook.graphql.query.JSONPersistedQueryProvider
import com.lorletix.graphql.hardware.okhttp.HardwareSchemaOkHttpNetworker
import com.lorletix.graphql.shared.interfaces.ICancelableGraphQLQueryExecutor
import com.lorletix.graphql.shared.service.OculusMinimalGraphQLService

class HardwareSchemaGraphQLQueryExecutorNoDI(
    context: Context,
    private val networker: HardwareSchemaOkHttpNetworker
) : BaseGraphQLQueryExecutor(), ICancelableGraphQLQueryExecutor {
    @JvmField
    val minimalGraphQLService: OculusMinimalGraphQLService

    companion object {
        private const val PROVIDER_NAME = "oculus-android-hardware-schema"

        @JvmField
        @Volatile
        var instance: HardwareSchemaGraphQLQueryExecutorNoDI? = null

        /** The executor for this networker: the last one is kept while callers pass the same networker. */
        @JvmStatic
        fun getInstance(context: Context, networker: HardwareSchemaOkHttpNetworker) =
            synchronized(this) {
                // The networker is compared by identity (===), so an equal but distinct networker
                // replaces the cache. Context is used only when a new executor is built. Because
                // instance is assigned only after construction succeeds, a throwing constructor
                // leaves the old executor cached.
                instance?.takeIf { it.networker === networker }
                    ?: HardwareSchemaGraphQLQueryExecutorNoDI(context, networker).also { instance = it }
            }
    }

    init {
        val idProvider: JSONPersistedQueryProvider = try {
            JSONPersistedQueryProvider(context, PROVIDER_NAME)
        } catch (exception: Exception) {
            throw ObjectFactory.newRuntimeException(
                "Failed to initialize query ID provider",
                exception
            )
        }
        minimalGraphQLService = OculusMinimalGraphQLService(
            networker,
            idProvider,
            false
        )
    }
}
