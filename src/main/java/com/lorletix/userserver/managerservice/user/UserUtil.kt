package com.lorletix.userserver.managerservice.user

import app.core.Logger2
import java.net.URI
import java.net.URISyntaxException
import kotlin.jvm.JvmStatic

object UserUtil {
  private const val TAG = "UserUtil"

  /** Rebuilds the picture uri without its query; returns the input when it cannot be parsed. */
  @JvmStatic
  fun normalizePictureUri(uri: String?): String? {
    if (uri != null) {
      try {
        val parsedUri = URI(uri)
        val normalizedUri =
            URI(parsedUri.scheme, parsedUri.authority, parsedUri.path, null, parsedUri.fragment)
        return normalizedUri.toString()
      } catch (e: URISyntaxException) {
        Logger2.e(TAG, "Failed to parse picture uri $uri", e)
      }
    }
    return uri
  }
}
