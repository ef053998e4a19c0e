// Stand-in for the GraphQL runtime's persisted-query provider: reads assets/<name>.json, a map of
// operation name to persisted query ID.
package com.facebook.graphql.query;

import android.content.Context;

import app.core.GraphQLCache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONPersistedQueryProvider implements GraphQLCache {
  private final JSONObject ids;

  public JSONPersistedQueryProvider(Context context, String name) throws IOException, JSONException {
    try (InputStream in = context.getAssets().open(name + ".json")) {
      ids = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }

  @Override
  public String getQueryId(String operationName) {
    return ids.optString(operationName, null);
  }
}
