/*
 * An unchecked exception whose message is CommonUtils.describe applied to the exception itself.
 */
package com.lorletix.coroutines

import app.core.CommonUtils

open class UncheckedException : RuntimeException("") {

  final override val message: String? = CommonUtils.describe(this)
}
