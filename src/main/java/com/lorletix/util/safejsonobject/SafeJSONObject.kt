package com.lorletix.util.safejsonobject

import org.json.JSONException
import org.json.JSONObject

/**
 * A improved org.json.JSONObject that solve some NPE problem.
 * Methods like getString(), sometimes JSONObject.getString will return a string "null".
 */
class SafeJSONObject : JSONObject() {
  @Throws(JSONException::class)
  public override fun getString(name: String): String {
    // isNull is true for a missing key and for JSONObject.NULL, so neither case yields the string
    // "null".
    if (isNull(name)) {
      throw JSONException("$name was null")
    }
    return super.getString(name)
  }

  public override fun optString(name: String?): String {
    // A missing key or a JSONObject.NULL value yields an empty string.
    return optString(name, "")
  }
  public override fun optString(name: String?, fallback: String): String {
    if (name == null || isNull(name)) {
      return fallback
    }

    // JSONObject.NULL is treated as missing above; everything else defers to the superclass.
    return super.getString(name)
  }
}
