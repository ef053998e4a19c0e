/*
 * Abstract base whose Context is set by setter injection after construction, and reading it before
 * then throws.
 */
package com.lorletix.util.network

import android.content.Context
import com.facebook.inject.ScopedOn
import com.facebook.ultralight.Inject

@ScopedOn(Context::class)
abstract class NetworkUtils {
  @set:Inject lateinit var context: Context

  companion object {
    private const val TAG = "NetworkUtils"
  }
}
