/*
 * Returns the value of the first header named exactly "x-fb-request-id", or an empty string if
 * none matches.
 */
package com.lorletix.http.core.uuid

import kotlin.jvm.JvmStatic
import retrofit.client.Header

object WwwRequestId {
  const val HEADER_NAME = "x-fb-request-id"

  @JvmStatic
  fun getRequestId(headers: List<Header>): String {
    for (header in headers) {
      if (HEADER_NAME == header.name) {
        return header.value
      }
    }
    return ""
  }
}
