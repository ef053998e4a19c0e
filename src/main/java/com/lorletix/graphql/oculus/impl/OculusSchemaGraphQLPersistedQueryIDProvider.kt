/*
 * Loads persisted GraphQL query IDs from the named JSON file through JSONPersistedQueryProvider;
 * construction is declared to throw IOException or JSONException, so Java callers must catch or
 * declare both.
 */
package com.lorletix.graphql.oculus.impl

import android.content.Context
import com.facebook.graphql.query.JSONPersistedQueryProvider
import java.io.IOException
import org.json.JSONException

class OculusSchemaGraphQLPersistedQueryIDProvider @Throws(IOException::class, JSONException::class) constructor(context: Context, fileName: String) : JSONPersistedQueryProvider(context, fileName) {
  companion object {
    const val GRAPHQL_BUILD_CONFIG_NAME: String = "oculus-android-oculus-schema"
  }
}
