/*
 * Recording counts as enabled whenever the system property named by KEY_GRAPHAPI_TOKEN holds any
 * non-empty value.
 */
package com.lorletix.common.systemprop.debug.graphapirecord

import app.core.CommonUtils

object GraphApiRecordHelper {

  @JvmStatic
  fun isGraphApiRecordEnabled(): Boolean =
      CommonUtils.getProperty(KEY_GRAPHAPI_TOKEN).isNotEmpty()

  private const val KEY_GRAPHAPI_TOKEN = "debug.oculus.record-graphapi-token"
}
